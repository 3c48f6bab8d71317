// Part of the backend stand-in (see StubServer): the MsgAction endpoints (push id, messages from the
// teachers of the user's classes, read marks).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.list;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.ok;
import static server.StubServer.str;

final class MsgRoutes {

	private MsgRoutes() {
	}

	static void register(StubServer s) {
		s.route("/v5/service/setuserpushId", MsgRoutes::setUserPushId);
		s.route("/v5/message/getNoReadMsgCount", MsgRoutes::unreadCount);
		s.route("/v5/message/getMsgList", MsgRoutes::messageList);
		s.route("/v5/message/getMsgsBySenderId", MsgRoutes::messagesBySender);
		s.route("/v5/message/setRead", MsgRoutes::setRead);
	}

	/** Stores the device's push registration id for the signed-in user. */
	static Object setUserPushId(Call c) {
		StubServer.User u = c.user();
		u.pushId = c.param("pushId");
		return ok(obj("userId", u.id, "pushId", u.pushId, "ptypeId", c.intParam("ptypeId", 1), "tagno", c.param("tagno")));
	}

	/** The messages sent to the user's classes, newest first. */
	static List<JsonObject> messages(StubServer s, StubServer.User u) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : list(s.data, "messages")) {
			JsonObject m = e.getAsJsonObject();
			if (u.classIds.contains(m.get("classId").getAsLong())) {
				out.add(0, m);
			}
		}
		return out;
	}

	static Map<String, Object> messageJson(StubServer.User u, JsonObject m, int noReadCount) {
		int id = num(m, "msgId");
		return obj("msgId", id, "msgStatus", u.readMsgIds.contains(id) ? 1 : 0, "msgType", num(m, "msgType"),
				"senderId", num(m, "senderId"), "senderName", str(m, "senderName"), "title", str(m, "title"),
				"msgIntr", str(m, "msgIntr"), "publishDate", m.get("publishDate").getAsLong(),
				"noReadCount", noReadCount, "content", m.get("content"));
	}

	static Object unreadCount(Call c) {
		StubServer.User u = c.user();
		int n = 0;
		for (JsonObject m : messages(c.server, u)) {
			if (!u.readMsgIds.contains(num(m, "msgId"))) {
				n++;
			}
		}
		return ok(n);
	}

	/** One row per sender: the newest message and how many of the sender's are unread. */
	static Object messageList(Call c) {
		StubServer.User u = c.user();
		Map<Integer, JsonObject> newest = new LinkedHashMap<Integer, JsonObject>();
		Map<Integer, Integer> unread = new LinkedHashMap<Integer, Integer>();
		for (JsonObject m : messages(c.server, u)) {
			int sender = num(m, "senderId");
			if (!newest.containsKey(sender)) {
				newest.put(sender, m);
				unread.put(sender, 0);
			}
			if (!u.readMsgIds.contains(num(m, "msgId"))) {
				unread.put(sender, unread.get(sender) + 1);
			}
		}
		List<Object> out = new ArrayList<Object>();
		for (Map.Entry<Integer, JsonObject> e : newest.entrySet()) {
			out.add(messageJson(u, e.getValue(), unread.get(e.getKey())));
		}
		return ok(out);
	}

	/** One page (1-based) of a sender's messages, as the list MsgRequest declares. */
	static Object messagesBySender(Call c) {
		StubServer.User u = c.user();
		int sender = c.intParam("senderId", 0);
		int page = Math.max(1, c.intParam("page", 1));
		int size = Math.max(1, c.intParam("pageSize", 10));
		List<Object> all = new ArrayList<Object>();
		for (JsonObject m : messages(c.server, u)) {
			if (num(m, "senderId") == sender) {
				all.add(messageJson(u, m, 0));
			}
		}
		int from = Math.min(all.size(), (page - 1) * size);
		return ok(new ArrayList<Object>(all.subList(from, Math.min(all.size(), from + size))));
	}

	/** msgIds: comma list; the messages stop counting as unread. */
	static Object setRead(Call c) {
		StubServer.User u = c.user();
		int n = 0;
		for (String id : c.param("msgIds").split(",")) {
			try {
				if (u.readMsgIds.add(Integer.parseInt(id.trim()))) {
					n++;
				}
			} catch (NumberFormatException ignored) {
			}
		}
		return ok(n);
	}
}
