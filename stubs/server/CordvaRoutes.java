// Part of the backend stand-in (see StubServer): the CordvaAction endpoints (error book, lesson videos).
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static server.StubServer.obj;
import static server.StubServer.ok;

final class CordvaRoutes {

	private CordvaRoutes() {
	}

	static void register(StubServer s) {
		s.route("/v5/errorbook/set", CordvaRoutes::addToErrorBook);
		s.route("/v5/errorbook/get_list", CordvaRoutes::errorBook);
		s.route("/v5/errorbook/delete_by_Id", CordvaRoutes::deleteFromErrorBook);
		s.route("/v5/service/openvideo", CordvaRoutes::openVideo);
		s.route("/vod/download", CordvaRoutes::lessonVideo);
	}

	/** Adds (or replaces, by versionId) a question in the user's error book. */
	static Object addToErrorBook(Call c) {
		StubServer.User u = c.user();
		String versionId = c.param("versionId");
		removeVersions(u, Arrays.asList(versionId));
		u.errorBook.add(obj("versionId", versionId, "doWorkId", c.param("doWorkId"), "typeId", c.param("typeId"),
				"packageId", c.param("packageId"), "cId", c.param("cId"), "moduleId", c.param("moduleId"),
				"resourceName", c.param("resourceName"), "subjectId", c.param("subjectId")));
		return ok(obj("versionId", versionId, "total", u.errorBook.size()));
	}

	static Object errorBook(Call c) {
		StubServer.User u = c.user();
		int page = Math.max(1, c.intParam("pIndex", 1));
		int size = Math.max(1, c.intParam("psize", 10));
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		String subject = c.param("subjectId");
		for (Map<String, Object> e : u.errorBook) {
			if (subject.isEmpty() || subject.equals(e.get("subjectId"))) {
				rows.add(e);
			}
		}
		int from = Math.min(rows.size(), (page - 1) * size);
		return ok(obj("pageIndex", page, "pageSize", size, "total", rows.size(),
				"list", new ArrayList<Map<String, Object>>(rows.subList(from, Math.min(rows.size(), from + size)))));
	}

	/** versionId may be a comma list. */
	static Object deleteFromErrorBook(Call c) {
		StubServer.User u = c.user();
		return ok(removeVersions(u, Arrays.asList(c.param("versionId").split(","))));
	}

	private static boolean removeVersions(StubServer.User u, List<String> versionIds) {
		boolean removed = false;
		for (Iterator<Map<String, Object>> it = u.errorBook.iterator(); it.hasNext();) {
			if (versionIds.contains(String.valueOf(it.next().get("versionId")))) {
				it.remove();
				removed = true;
			}
		}
		return removed;
	}

	/** A lesson video opens while the user holds the service (trial or bought, not expired). */
	static Object openVideo(Call c) {
		StubServer.User u = c.user();
		StubServer.Subscription sub = u.services.get(c.intParam("serviceId", 0));
		boolean open = sub != null && sub.expireAt > System.currentTimeMillis();
		if (open) {
			u.videoOpens++;
		}
		return ok(obj("open", open, "openCount", u.videoOpens));
	}

	/** LeCloud's video file (vod.lecloud.example): a tiny mp4-like file naming uu/vu; 404 without vu. */
	static Object lessonVideo(Call c) {
		if (c.param("vu").isEmpty()) {
			return null;
		}
		return "\u0000\u0000\u0000\u0018ftypmp42\u0000\u0000\u0000\u0000mp42isom" + c.param("uu") + "/" + c.param("vu");
	}
}
