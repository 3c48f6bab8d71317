// Part of the backend stand-in (see StubServer): the ScanUrls endpoints (books, QR codes printed in
// them, paper codes of answer cards). The answer card itself is submitted through EpaperRoutes
// (/v2/epaperwork/submit_work) and read back as a study record through MeRoutes.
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

	/** QrBook of a package; an unknown package answers no data. */
	static Object packageInfo(Call c) {
		JsonObject p = c.server.product(c.param("packageId"));
		if (p == null) {
			return ok(null);
		}
		return ok(obj("packageId", Long.parseLong(str(p, "packageId")), "productId", Long.parseLong(str(p, "productId")),
				"packageName", str(p, "productName"), "packageType", num(p, "packageType"),
				"bookIntro", str(p, "bookIntro"), "cover", str(p, "cover"), "gradeId", num(p, "grade"),
				"periodId", num(p, "period"), "subjectId", num(p, "subjectId")));
	}

	/** url: a QR code printed in a book (data.json scan.qrResources) -> the chapter it opens. */
	static Object qrResourceInfo(Call c) {
		StubServer s = c.server;
		String url = c.param("url");
		for (JsonElement e : list(scan(s), "qrResources")) {
			JsonObject qr = e.getAsJsonObject();
			if (!str(qr, "url").equals(url)) {
				continue;
			}
			JsonObject p = s.product(str(qr, "packageId"));
			JsonObject node = p == null ? null : EpaperRoutes.findNode(list(p, "catalogues"), str(qr, "cId"));
			if (node == null) {
				break;
			}
			return ok(obj("url", url, "packageId", str(p, "packageId"), "packageName", str(p, "productName"),
					"packageCover", str(p, "cover"), "cId", str(node, "id"), "cName", str(node, "name"),
					"codeName", str(qr, "codeName"), "downLoadUrl", str(node, "downLoadUrl"), "fileSize", str(node, "fileSize")));
		}
		return fail(5001, "未找到该二维码对应的资源");
	}

	/** codeId: the code printed on a paper (data.json scan.paperCodes) -> PaperCodeInfo. */
	static Object paperCodeInfo(Call c) {
		long codeId = c.longParam("codeId", -1);
		for (JsonElement e : list(scan(c.server), "paperCodes")) {
			JsonObject code = e.getAsJsonObject();
			if (code.get("codeId").getAsLong() == codeId) {
				return ok(obj("name", str(code, "name")));
			}
		}
		return fail(5158, "试卷编码不存在！");
	}

	static JsonObject scan(StubServer s) {
		JsonElement e = s.data.get("scan");
		return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
	}
}
