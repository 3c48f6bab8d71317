// Part of the backend stand-in (see StubServer): the MsgAction endpoints (push id, messages from the
// teachers of the user's classes, read marks, the works the messages point at).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.list;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.ok;
import static server.StubServer.str;

public final class MsgRoutes {

	private MsgRoutes() {
	}

	static void register(StubServer s) {
		s.route("/v5/service/setuserpushId", MsgRoutes::setUserPushId);
		s.route("/v5/message/getNoReadMsgCount", MsgRoutes::unreadCount);
		s.route("/v5/message/getMsgList", MsgRoutes::messageList);
		s.route("/v5/message/getMsgsBySenderId", MsgRoutes::messagesBySender);
		s.route("/v5/message/setRead", MsgRoutes::setRead);
		s.route("/v5/epaperwork/getUserWorkDetail", MsgRoutes::workDetail);
		s.route("/v5/epaperwork/getDoWorkInfo", MsgRoutes::doWorkInfo);
	}

	/** Stores the device's push registration id for the signed-in user (PushInfo: fields unread). */
	static Object setUserPushId(Call c) {
		StubServer.User u = c.user();
		u.pushId = c.param("pushId");
		return ok(obj("userId", u.id, "pushId", u.pushId, "ptypeId", c.intParam("ptypeId", 1), "tagno", c.param("tagno")));
	}

	// ---- works set by the teachers (data.json "works") ------------------------------------------

	static JsonObject work(StubServer s, String workId) {
		for (JsonElement e : list(s.data, "works")) {
			if (str(e.getAsJsonObject(), "workId").equals(workId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The user's submissions of one content of a work, oldest first. */
	static List<JsonObject> submissionsOf(StubServer.User u, JsonObject work, JsonObject content) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject a : u.submissions) {
			if (str(a, "workId").equals(str(work, "workId")) && str(a, "packageId").equals(str(content, "packageId"))
					&& str(a, "cId").equals(str(content, "cId")) && str(a, "versionId").equals(str(content, "versionId"))) {
				out.add(a);
			}
		}
		return out;
	}

	/** One WorkContents: the teacher's content with what the user submitted for it. */
	static Map<String, Object> contentsJson(JsonObject content, List<JsonObject> done) {
		JsonObject last = done.isEmpty() ? null : done.get(done.size() - 1);
		float best = 0;
		for (JsonObject a : done) {
			if (a.has("actualScore") && !a.get("actualScore").isJsonNull()) {
				best = Math.max(best, a.get("actualScore").getAsFloat());
			}
		}
		return obj("packageId", str(content, "packageId"), "cId", str(content, "cId"), "moduleId", num(content, "moduleId"),
				"versionId", str(content, "versionId"), "parentVersionId", str(content, "parentVersionId"),
				"resourceName", str(content, "resourceName"), "resourceType", str(content, "resourceType"),
				"requirementContent", str(content, "requirementContent"), "checkedResource", str(content, "checkedResource"),
				"commentContent", "", "comment", "",
				"doWorkId", last == null ? "" : str(last, "doWorkId"),
				"doWorkPackageUrl", last == null ? "" : str(last, "doWorkPackageUrl"),
				"submitCount", done.size(), "actualScore", best, "downloadStatus", 0, "isCheck", false);
	}

	/** One MyWork as the user sees it. */
	static Map<String, Object> workJson(StubServer.User u, JsonObject work) {
		List<Object> contents = new ArrayList<Object>();
		String doWorkId = "";
		for (JsonElement e : list(work, "workContents")) {
			List<JsonObject> done = submissionsOf(u, work, e.getAsJsonObject());
			contents.add(contentsJson(e.getAsJsonObject(), done));
			if (!done.isEmpty()) {
				doWorkId = str(done.get(done.size() - 1), "doWorkId");
			}
		}
		return obj("workId", str(work, "workId"), "workName", str(work, "workName"), "workMessage", str(work, "workMessage"),
				"doWorkId", doWorkId, "classId", str(work, "classId"), "serviceType", num(work, "serviceType"),
				"isDel", num(work, "isDel"), "publishDate", work.get("publishDate").getAsLong(),
				"effectiveDate", work.get("effectiveDate").getAsLong(), "workContents", contents);
	}

	/** workId: a work set to one of the user's classes. */
	static Object workDetail(Call c) {
		StubServer.User u = c.user();
		JsonObject work = work(c.server, c.param("workId"));
		if (work == null || !u.classIds.contains(work.get("classId").getAsLong())) {
			return fail(5001, "作业不存在");
		}
		return ok(workJson(u, work));
	}

	/** doWorkId: one of the user's submissions, as the WorkContents it answered. */
	static Object doWorkInfo(Call c) {
		StubServer.User u = c.user();
		JsonObject a = MeRoutes.submission(u, c.param("doWorkId"));
		if (a == null) {
			return fail(5001, "作业不存在");
		}
		JsonObject work = work(c.server, str(a, "workId"));
		if (work != null) {
			for (JsonElement e : list(work, "workContents")) {
				List<JsonObject> done = submissionsOf(u, work, e.getAsJsonObject());
				if (done.contains(a)) {
					return ok(contentsJson(e.getAsJsonObject(), done));
				}
			}
		}
		// practice outside a teacher's work: the submission describes its own content
		List<JsonObject> done = new ArrayList<JsonObject>();
		done.add(a);
		return ok(contentsJson(a, done));
	}

	// ---- messages -------------------------------------------------------------------------------

	/** The messages the teachers' works produced for the user's classes, newest first. */
	static List<Map<String, Object>> messages(StubServer s, StubServer.User u) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (JsonElement e : list(s.data, "messages")) {
			JsonObject m = e.getAsJsonObject();
			JsonObject work = work(s, str(m, "workId"));
			if (work != null && u.classIds.contains(work.get("classId").getAsLong())) {
				out.add(messageJson(u, m, work));
			} else if (work == null && m.has("classId") && u.classIds.contains(m.get("classId").getAsLong())) {
				out.add(noticeJson(u, m));
			}
		}
		Collections.sort(out, new Comparator<Map<String, Object>>() {
			@Override
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				int byDate = Long.compare((Long) b.get("publishDate"), (Long) a.get("publishDate"));
				return byDate != 0 ? byDate : Integer.compare((Integer) b.get("msgId"), (Integer) a.get("msgId"));
			}
		});
		return out;
	}

	/** One MessageInfo; type 13 tells a work was cancelled, 12 and 14 are about the user's done work (its latest doWorkId), other types announce it. */
	static Map<String, Object> messageJson(StubServer.User u, JsonObject m, JsonObject work) {
		int id = num(m, "msgId");
		int type = num(m, "msgType");
		String workName = str(work, "workName");
		String sender = str(work, "senderName");
		boolean cancelled = type == 13;
		return obj("msgId", id, "msgStatus", u.readMsgIds.contains(id) ? 1 : 0, "msgType", type,
				"senderId", num(work, "senderId"), "senderName", sender,
				"title", cancelled ? "作业取消通知" : "新作业通知",
				"msgIntr", cancelled ? "《" + workName + "》已取消" : sender + "布置了作业《" + workName + "》",
				"publishDate", m.get("publishDate").getAsLong(), "noReadCount", 0,
				"content", obj("wordId", str(work, "workId"), "workName", workName,
						"doWorkId", type == 12 || type == 14 ? workJson(u, work).get("doWorkId") : "", "imgUrl", "",
						"content", cancelled ? "本次作业已取消。" : str(work, "workMessage"),
						"publishDate", work.get("publishDate").getAsLong(), "effectiveDate", work.get("effectiveDate").getAsLong()));
	}

	/** A notice to a class (type 30): a text and a picture, no work. */
	static Map<String, Object> noticeJson(StubServer.User u, JsonObject m) {
		int id = num(m, "msgId");
		long date = m.get("publishDate").getAsLong();
		return obj("msgId", id, "msgStatus", u.readMsgIds.contains(id) ? 1 : 0, "msgType", num(m, "msgType"),
				"senderId", num(m, "senderId"), "senderName", str(m, "senderName"), "title", "通知",
				"msgIntr", str(m, "content"), "publishDate", date, "noReadCount", 0,
				"content", obj("wordId", "", "workName", "", "doWorkId", "", "imgUrl", str(m, "imgUrl"),
						"content", str(m, "content"), "publishDate", date, "effectiveDate", date));
	}

	/** M1: how many of the user's messages are unread (a number). */
	static Object unreadCount(Call c) {
		StubServer.User u = c.user();
		Map<Object, Integer> bySender = new LinkedHashMap<Object, Integer>();
		for (Map<String, Object> m : messages(c.server, u)) {
			if ((Integer) m.get("msgStatus") == 0) {
				Integer n = bySender.get(m.get("senderId"));
				bySender.put(m.get("senderId"), n == null ? 1 : n + 1);
			}
		}
		List<Object> counts = new ArrayList<Object>();
		for (Map.Entry<Object, Integer> e : bySender.entrySet()) {
			counts.add(obj("senderId", e.getKey(), "msgCount", e.getValue()));
		}
		return ok(counts);
	}

	/** One row per sender: the newest message and how many of the sender's are unread. */
	static Object messageList(Call c) {
		StubServer.User u = c.user();
		Map<Object, Map<String, Object>> newest = new LinkedHashMap<Object, Map<String, Object>>();
		for (Map<String, Object> m : messages(c.server, u)) {
			Map<String, Object> row = newest.get(m.get("senderId"));
			if (row == null) {
				row = m;
				newest.put(m.get("senderId"), row);
			}
			if ((Integer) m.get("msgStatus") == 0) {
				row.put("noReadCount", (Integer) row.get("noReadCount") + 1);
			}
		}
		return ok(new ArrayList<Object>(newest.values()));
	}

	/** One page (1-based) of a sender's messages, a plain list as MsgRequest declares. */
	static Object messagesBySender(Call c) {
		StubServer.User u = c.user();
		int sender = c.intParam("senderId", 0);
		int page = Math.max(1, c.intParam("page", 1));
		int size = Math.max(1, c.intParam("pageSize", 10));
		List<Object> all = new ArrayList<Object>();
		for (Map<String, Object> m : messages(c.server, u)) {
			if ((Integer) m.get("senderId") == sender) {
				all.add(m);
			}
		}
		int from = Math.min(all.size(), (page - 1) * size);
		return ok(new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size))));
	}

	/** msgIds: comma list ("5,8,13") of the user's messages; they stop counting as unread. */
	static Object setRead(Call c) {
		StubServer.User u = c.user();
		List<Integer> mine = new ArrayList<Integer>();
		for (Map<String, Object> m : messages(c.server, u)) {
			mine.add((Integer) m.get("msgId"));
		}
		int n = 0;
		u.readRequests.add(c.param("msgIds"));
		for (String id : c.param("msgIds").split(",")) {
			try {
				int msgId = Integer.parseInt(id.trim());
				if (mine.contains(msgId) && u.readMsgIds.add(msgId)) {
					n++;
				}
			} catch (NumberFormatException ignored) {
			}
		}
		return ok(n);
	}

	// ---- hooks for a run ----------------------------------------------------------------------

	/** The push registration id the user's device last sent (null if none). */
	public static String pushIdOf(StubServer s, long userId) {
		synchronized (s) {
			return s.users.get(userId).pushId;
		}
	}

	/** The msgIds lists the user's device has sent to setRead, oldest first. */
	public static List<String> readRequestsOf(StubServer s, long userId) {
		synchronized (s) {
			return new ArrayList<String>(s.users.get(userId).readRequests);
		}
	}

	/** Makes all the user's messages unread again (a run starting from a known state). */
	public static void resetRead(StubServer s, long userId) {
		synchronized (s) {
			s.users.get(userId).readMsgIds.clear();
			s.users.get(userId).readRequests.clear();
		}
	}

	/** How many of the user's messages are unread. */
	public static int unreadOf(StubServer s, long userId) {
		synchronized (s) {
			int n = 0;
			for (Map<String, Object> m : messages(s, s.users.get(userId))) {
				n += (Integer) m.get("msgStatus") == 0 ? 1 : 0;
			}
			return n;
		}
	}
}
