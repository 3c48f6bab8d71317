// Part of the backend stand-in (see StubServer): the ScanUrls endpoints (books and QR codes).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.StubServer.fail;
import static server.StubServer.list;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.ok;
import static server.StubServer.str;

final class ScanRoutes {

	private ScanRoutes() {
	}

	static void register(StubServer s) {
		s.route("/v5/service/getServiceId", ScanRoutes::serviceIds);
		s.route("/v1/package/package_info", ScanRoutes::packageInfo);
		s.route("/v1/package/qr_resource_info", ScanRoutes::qrResourceInfo);
		s.route("/v1/epaperwork/paper_code_info", ScanRoutes::paperCodeInfo);
	}

	/** The services a book (productId = its package id) is sold under; empty when not sold. */
	static Object serviceIds(Call c) {
		StubServer s = c.server;
		JsonObject p = s.product(c.param("productId"));
		List<Object> out = new ArrayList<Object>();
		for (JsonElement id : list(p, "serviceIds")) {
			JsonObject service = s.service(id.getAsInt());
			out.add(obj("id", id.getAsInt(), "name", str(service, "name"), "logo", str(service, "logo"),
					"sign", num(service, "sign")));
		}
		return ok(out);
	}

	static Object packageInfo(Call c) {
		JsonObject p = c.server.product(c.param("packageId"));
		if (p == null) {
			return ok(null);
		}
		return ok(obj("packageId", str(p, "packageId"), "productId", str(p, "productId"),
				"packageName", str(p, "productName"), "packageType", num(p, "packageType"),
				"bookIntro", str(p, "bookIntro"), "cover", str(p, "cover"), "gradeId", num(p, "grade"),
				"periodId", num(p, "period"), "subjectId", num(p, "subjectId")));
	}

	/** No QR codes are printed in the fixed books. */
	static Object qrResourceInfo(Call c) {
		return fail(5001, "未找到该二维码对应的资源");
	}

	static Object paperCodeInfo(Call c) {
		return fail(5158, "试卷编码不存在！");
	}
}
