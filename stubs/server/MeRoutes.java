// Part of the backend stand-in (see StubServer): the MeAction endpoints (accounts, sign-in, SMS codes,
// phone binding, classes, services and trials, study records).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.fail;
import static server.StubServer.list;
import static server.StubServer.num;
import static server.StubServer.obj;
import static server.StubServer.ok;
import static server.StubServer.str;

final class MeRoutes {

	private MeRoutes() {
	}

	static void register(StubServer s) {
		s.route("/v5/user/signIn", MeRoutes::signIn);
		s.route("/oauth/token", MeRoutes::oauthToken);
		s.route("/v2/oauth/get_token_by_code", MeRoutes::tokenByCode);
		s.route("/v2/oauth/get_token_by_openid", MeRoutes::tokenByOpenId);
		s.route("/v5/service/get_user_by_mobile", MeRoutes::userByMobile);
		s.route("/v1/user/get_info_base", MeRoutes::infoBase);
		s.route("/v2/user/get_info_base", MeRoutes::infoBase);
		s.route("/v1/user/update_avatar", MeRoutes::setInfo);
		s.route("/v2/user/set_info", MeRoutes::setInfo);
		s.route("/v2/user/verify_pwd", MeRoutes::verifyPwd);
		s.route("/v2/user/set_pwd", MeRoutes::setPwd);
		s.route("/v5/user/sendVerifyCode", MeRoutes::sendVerifyCode);
		s.route("/v5/user/checkVerifyCode", MeRoutes::checkVerifyCode);
		s.route("/v5/user/setPassword", MeRoutes::resetPassword);
		s.route("/v5/user/bindMobile", MeRoutes::bindMobile);
		s.route("/v5/user/bindInfo", MeRoutes::bindInfo);
		s.route("/v4/relation/school/get_my_school", MeRoutes::mySchools);
		s.route("/v4/relation/class/get_my_classes", MeRoutes::myClasses);
		s.route("/v4/relation/class/get_members", MeRoutes::classMembers);
		s.route("/v5/class/get_my_classes_by_mobile", MeRoutes::classesByMobile);
		s.route("/v5/class/get_class_by_classId", MeRoutes::classDetail);
		s.route("/v5/class/join_class_by_Id", MeRoutes::joinClassById);
		s.route("/v4/relation/class/join_by_code", MeRoutes::joinByCode);
		s.route("/v5/service/get_epage_service", MeRoutes::services);
		s.route("/v4/relation/user/get_Service_Pirce", MeRoutes::servicePrices);
		s.route("/v4/relation/user/get_service_state", MeRoutes::serviceState);
		s.route("/v4/relation/user/set_service_trial", MeRoutes::serviceTrial);
		s.route("/v2/epaperwork/submit_work_records", MeRoutes::studyRecords);
		s.route("/v1/epaperwork/dowork_report", MeRoutes::doWorkReport);
		s.route("/v1/epaperwork/examination/listen_work_correct_contents", MeRoutes::listenWorkCorrect);
		s.route("/v1/epaperwork/paper_analytical", MeRoutes::paperAnalytical);
		s.route("/update/update.xml", MeRoutes::updateDescriptor);
		s.route("/update/epaper.apk", MeRoutes::updateApk);
	}

	// ---- accounts and sign-in ---------------------------------------------------------------------

	static boolean isPhone(String s) {
		return s.matches("1\\d{10}");
	}

	/** Registration: the SMS code sent for this phone, a new phone, matching passwords. */
	static Object signIn(Call c) {
		StubServer s = c.server;
		String mobile = c.param("mobile");
		String password = c.params.containsKey("password") ? c.params.get("password") : "";
		String name = c.param("username");
		if (!isPhone(mobile)) {
			return fail(10001, "手机号格式不正确");
		}
		if (s.userByMobile(mobile) != null) {
			return fail(60003, "该手机号已注册");
		}
		if (!s.smsCodeMatches(mobile, c.param("verify_code"))) {
			return fail(80002, "验证码错误");
		}
		if (password.isEmpty()) {
			return fail(10001, "密码不能为空");
		}
		if (!password.equals(c.params.get("confirmPassword"))) {
			return fail(10005, "两次输入的密码不一致");
		}
		s.smsCodes.remove(mobile);
		StubServer.User u = s.newUser(mobile, password, name);
		if (!c.param("sex").isEmpty()) {
			u.sex = c.param("sex");
		}
		return ok(obj("userId", u.id, "mobile", u.mobile, "realName", u.realName));
	}

	/**
	 * Password grant. Answers a bare token object (MeRequest.getUserToken parses no envelope), or
	 * {errcode, msg} on failure. The username is a user id or a bound phone.
	 */
	static Object oauthToken(Call c) {
		StubServer s = c.server;
		String username = c.param("username");
		StubServer.User u = s.userByMobile(username);
		if (u == null) {
			try {
				u = s.users.get(Long.parseLong(username));
			} catch (NumberFormatException ignored) {
			}
		}
		if (u == null) {
			return obj("errcode", 110006, "msg", "用户不存在");
		}
		String given = c.params.containsKey("password") ? c.params.get("password") : "";
		// the app URL-encodes the password itself, so it may arrive encoded twice
		if (!given.equals(u.password) && !StubServer.decode(given).equals(u.password)) {
			return obj("errcode", 1008, "msg", "用户名或密码错误");
		}
		return s.issueToken(u);
	}

	/** WeChat sign-in: the code names the outside account; a first sign-in creates the user. */
	static Object tokenByCode(Call c) {
		return outsideLogin(c, c.param("code"), "微信用户");
	}

	/** QQ sign-in by openid; a first sign-in creates the user. */
	static Object tokenByOpenId(Call c) {
		return outsideLogin(c, c.param("openid"), "QQ用户");
	}

	private static Object outsideLogin(Call c, String id, String defaultName) {
		StubServer s = c.server;
		if (id.isEmpty()) {
			return fail(10001, "授权信息无效");
		}
		String key = c.param("svrtype") + ":" + id;
		Long userId = s.outsideLogins.get(key);
		StubServer.User u = userId == null ? null : s.users.get(userId);
		if (u == null) {
			u = s.newUser(null, null, defaultName);
			s.outsideLogins.put(key, u.id);
		}
		return ok(obj("token", s.issueToken(u)));
	}

	static Object userByMobile(Call c) {
		StubServer.User u = c.server.userByMobile(c.param("mobile"));
		if (u == null) {
			return fail(110006, "用户不存在");
		}
		return ok(obj("user_id", String.valueOf(u.id)));
	}

	static Map<String, Object> userInfo(StubServer.User u) {
		return obj("userId", u.id, "realName", u.realName, "avatar", u.avatar);
	}

	static Object infoBase(Call c) {
		return ok(userInfo(c.user()));
	}

	/**
	 * Updates the avatar URL and/or the real name, whichever is sent. The app sends a new real name
	 * in the field "avatar" too (UpdateUserNameActivity): a value that is no address is the name.
	 */
	static Object setInfo(Call c) {
		StubServer.User u = c.user();
		if (c.params.containsKey("avatar")) {
			if (c.param("avatar").contains("://")) {
				u.avatar = c.param("avatar");
			} else {
				u.realName = c.param("avatar");
			}
		}
		if (c.params.containsKey("realName")) {
			u.realName = c.param("realName");
		}
		return ok(userInfo(u));
	}

	static Object verifyPwd(Call c) {
		StubServer.User u = c.user();
		if (!c.param("pwd").equals(u.password)) {
			return fail(10004, "密码有误");
		}
		return ok(1);
	}

	static Object setPwd(Call c) {
		StubServer.User u = c.user();
		String newPwd = c.params.containsKey("newPwd") ? c.params.get("newPwd") : "";
		if (u.password == null || !u.password.equals(c.params.get("oldPwd"))) {
			return fail(10004, "原密码错误");
		}
		if (newPwd.isEmpty()) {
			return fail(10001, "新密码不能为空");
		}
		u.password = newPwd;
		return ok(1);
	}

	// ---- SMS codes and phone binding ---------------------------------------------------------------

	/**
	 * Issues a code for a phone. template_id: 1 bind/change (phone free, not the user's own), 2 register
	 * (phone not registered), 3 reset password (phone registered); other values only send the code.
	 */
	static Object sendVerifyCode(Call c) {
		StubServer s = c.server;
		String mobile = c.param("mobile");
		if (!isPhone(mobile)) {
			return fail(10001, "手机号格式不正确");
		}
		StubServer.User owner = s.userByMobile(mobile);
		int template = c.intParam("template_id", 0);
		if (template == 1) {
			StubServer.User me = c.userOrNull();
			if (owner != null && owner == me) {
				return fail(8001, "与当前绑定的手机号相同");
			}
			if (owner != null) {
				return fail(60001, "该手机号已绑定其他账号");
			}
		} else if (template == 2 && owner != null) {
			return fail(60003, "该手机号已注册");
		} else if (template == 3 && owner == null) {
			return fail(60002, "该手机号未注册");
		}
		s.newSmsCode(mobile);
		return ok(true);
	}

	/** Checks a code without using it up: the step after (register, reset, bind) uses it. */
	static Object checkVerifyCode(Call c) {
		if (!c.server.smsCodeMatches(c.param("mobile"), c.param("verify_code"))) {
			return fail(80002, "验证码错误");
		}
		return ok(true);
	}

	static Object resetPassword(Call c) {
		StubServer s = c.server;
		String mobile = c.param("mobile");
		String password = c.params.containsKey("password") ? c.params.get("password") : "";
		StubServer.User u = s.userByMobile(mobile);
		if (u == null) {
			return fail(60002, "该手机号未注册");
		}
		if (!s.smsCodeMatches(mobile, c.param("verify_code"))) {
			return fail(80002, "验证码错误");
		}
		if (password.isEmpty()) {
			return fail(10001, "密码不能为空");
		}
		if (!password.equals(c.params.get("confirmPassword"))) {
			return fail(10005, "两次输入的密码不一致");
		}
		s.smsCodes.remove(mobile);
		u.password = password;
		return ok(true);
	}

	static Object bindMobile(Call c) {
		StubServer s = c.server;
		StubServer.User u = c.user();
		String mobile = c.param("mobile");
		if (!isPhone(mobile)) {
			return fail(10001, "手机号格式不正确");
		}
		StubServer.User owner = s.userByMobile(mobile);
		if (owner != null && owner != u) {
			return fail(60001, "该手机号已绑定其他账号");
		}
		if (!s.smsCodeMatches(mobile, c.param("verify_code"))) {
			return fail(80002, "验证码错误");
		}
		s.smsCodes.remove(mobile);
		u.mobile = mobile;
		return ok(obj("mobile", mobile));
	}

	static Object bindInfo(Call c) {
		StubServer.User u = c.user();
		if (u.mobile == null || u.mobile.isEmpty()) {
			return fail(60002, "未绑定手机号");
		}
		return ok(obj("mobile", u.mobile));
	}

	// ---- schools and classes -----------------------------------------------------------------------

	static Map<String, Object> schoolJson(JsonObject school) {
		if (school == null) {
			return obj("schoolId", 0, "schoolName", "");
		}
		return obj("schoolId", school.get("schoolId").getAsLong(), "schoolName", str(school, "schoolName"));
	}

	/** The schools of the user's classes; all schools while the user is in none. */
	static Object mySchools(Call c) {
		StubServer s = c.server;
		StubServer.User u = c.user();
		Set<Long> ids = new LinkedHashSet<Long>();
		for (long classId : u.classIds) {
			JsonObject clazz = s.clazz(classId);
			if (clazz != null) {
				ids.add(clazz.get("schoolId").getAsLong());
			}
		}
		List<Object> out = new ArrayList<Object>();
		for (JsonElement e : list(s.data, "schools")) {
			if (ids.isEmpty() || ids.contains(e.getAsJsonObject().get("schoolId").getAsLong())) {
				out.add(schoolJson(e.getAsJsonObject()));
			}
		}
		return ok(out);
	}

	/** Teachers (from data.json) then the students who joined. */
	static List<Object> members(StubServer s, JsonObject clazz) {
		List<Object> out = new ArrayList<Object>();
		int i = 0;
		for (JsonElement e : list(clazz, "teachers")) {
			JsonObject t = e.getAsJsonObject();
			out.add(obj("userName", str(t, "userName"), "mobile", str(t, "mobile"), "avatar", str(t, "avatar"),
					"rote", 2, "isAdmin", i++ == 0 ? 1 : 0));
		}
		Set<Long> students = s.classMembers.get(clazz.get("id").getAsLong());
		if (students != null) {
			for (long id : students) {
				StubServer.User u = s.users.get(id);
				out.add(obj("userId", u.id, "userName", u.realName, "mobile", u.mobile, "avatar", u.avatar,
						"rote", 1, "isAdmin", 0));
			}
		}
		return out;
	}

	static Map<String, Object> classJson(StubServer s, JsonObject clazz) {
		JsonObject school = s.school(clazz.get("schoolId").getAsLong());
		List<Object> members = members(s, clazz);
		long id = clazz.get("id").getAsLong();
		return obj("id", id, "className", str(clazz, "className"),
				"classAvatar", str(clazz, "classAvatar"), "classType", num(clazz, "classType"),
				"gradeName", str(clazz, "gradeName"), "schoolName", school == null ? "" : str(school, "schoolName"),
				"school", schoolJson(school), "members", members);
	}

	static Object myClasses(Call c) {
		StubServer s = c.server;
		List<Object> out = new ArrayList<Object>();
		for (long classId : c.user().classIds) {
			JsonObject clazz = s.clazz(classId);
			if (clazz != null) {
				out.add(classJson(s, clazz));
			}
		}
		return ok(out);
	}

	static Object classMembers(Call c) {
		c.user();
		JsonObject clazz = c.server.clazz(c.longParam("_classId", 0));
		if (clazz == null) {
			return fail(7001, "班级不存在");
		}
		return ok(members(c.server, clazz));
	}

	/** The classes whose teacher has this phone number. */
	static Object classesByMobile(Call c) {
		StubServer s = c.server;
		c.user();
		String mobile = c.param("mobile");
		List<Object> out = new ArrayList<Object>();
		for (JsonElement e : list(s.data, "classes")) {
			for (JsonElement t : list(e.getAsJsonObject(), "teachers")) {
				if (!mobile.isEmpty() && mobile.equals(str(t.getAsJsonObject(), "mobile"))) {
					out.add(classJson(s, e.getAsJsonObject()));
					break;
				}
			}
		}
		return ok(out);
	}

	static Object classDetail(Call c) {
		c.user();
		JsonObject clazz = c.server.clazz(c.longParam("classId", 0));
		if (clazz == null) {
			return fail(7001, "班级不存在");
		}
		return ok(classJson(c.server, clazz));
	}

	/** Moves the user from class from_Id (0: none) into class to_Id. */
	static Object joinClassById(Call c) {
		StubServer s = c.server;
		StubServer.User u = c.user();
		long to = c.longParam("to_Id", 0);
		JsonObject clazz = s.clazz(to);
		if (clazz == null) {
			return fail(7001, "班级不存在");
		}
		if (u.classIds.contains(to)) {
			return fail(7002, "已经是该班级成员");
		}
		long from = c.longParam("from_Id", 0);
		if (from != 0) {
			s.leaveClass(u, from);
		}
		s.joinClass(u, to);
		return ok(classJson(s, clazz));
	}

	/** applyCode: look the class up only; _applyCode: join it. */
	static Object joinByCode(Call c) {
		StubServer s = c.server;
		StubServer.User u = c.user();
		boolean join = c.params.containsKey("_applyCode");
		String code = join ? c.param("_applyCode") : c.param("applyCode");
		JsonObject clazz = null;
		for (JsonElement e : list(s.data, "classes")) {
			if (!code.isEmpty() && code.equals(str(e.getAsJsonObject(), "applyCode"))) {
				clazz = e.getAsJsonObject();
			}
		}
		if (clazz == null) {
			return fail(7001, "班级不存在");
		}
		if (join) {
			long id = clazz.get("id").getAsLong();
			if (u.classIds.contains(id)) {
				return fail(7002, "已经是该班级成员");
			}
			s.joinClass(u, id);
		}
		return ok(classJson(s, clazz));
	}

	// ---- services, trials and their state ----------------------------------------------------------

	/** The mall entry of a service; trial.trlalcount is the trials this user has taken of it. */
	static Map<String, Object> serviceJson(StubServer s, JsonObject service, StubServer.User u) {
		int id = service.get("id").getAsInt();
		StubServer.Subscription sub = u == null ? null : u.services.get(id);
		Integer bought = s.buyCounts.get(id);
		return obj("id", id, "name", str(service, "name"), "logo", str(service, "logo"),
				"area", str(service, "area"), "period", str(service, "period"), "sign", num(service, "sign"),
				"ispromo", service.has("promotion"), "buycount", num(service, "buycount") + (bought == null ? 0 : bought),
				"price", service.get("price"), "promotion", service.get("promotion"),
				"trial", obj("service_id", id, "trlalcount", sub != null && sub.trialUsed ? 1 : 0,
						"trlalsum", 1, "trlalday", num(service, "trialDays")));
	}

	static Object services(Call c) {
		StubServer s = c.server;
		StubServer.User u = c.userOrNull();
		int only = c.intParam("serviceId", 0);
		List<Object> out = new ArrayList<Object>();
		for (JsonElement e : list(s.data, "services")) {
			if (only == 0 || e.getAsJsonObject().get("id").getAsInt() == only) {
				out.add(serviceJson(s, e.getAsJsonObject(), u));
			}
		}
		return ok(out);
	}

	static Object servicePrices(Call c) {
		JsonObject service = c.server.service(c.intParam("sTypeId", 0));
		List<Object> out = new ArrayList<Object>();
		if (service != null) {
			for (JsonElement p : list(service, "price")) {
				JsonObject price = p.getAsJsonObject();
				out.add(obj("ServiceType", service.get("id").getAsInt(), "VersionType", c.intParam("versionType", 1),
						"Price", price.get("price"), "Month", price.get("unit")));
			}
		}
		return ok(out);
	}

	/** One ServiceDetail (PascalCase keys of modules/me/bean/ServiceDetail). */
	static Map<String, Object> serviceDetail(StubServer s, StubServer.User u, StubServer.Subscription sub) {
		JsonObject service = s.service(sub.serviceType);
		long now = System.currentTimeMillis();
		boolean expired = now >= sub.expireAt;
		double years = expired ? 0 : Math.round((sub.expireAt - now) / (365.0 * 86400000) * 100) / 100.0;
		JsonElement firstPrice = list(service, "price").size() > 0 ? list(service, "price").get(0) : null;
		return obj("Price", firstPrice == null ? 0 : firstPrice.getAsJsonObject().get("price").getAsInt(),
				"ExpireTime", StubServer.isoTime(sub.expireAt), "IsBuy", sub.bought, "bExpired", expired,
				"HomeUrl", str(service, "homeUrl"), "UseId", u.id, "UseName", u.realName,
				"ExpiredYear", years, "ExpiredStatus", expired ? "已过期" : "未过期",
				"ServiceType", sub.serviceType, "VersionType", service == null ? 1 : num(service, "versionType"),
				"ServiceTypeName", str(service, "name"), "VsersionTypeName", str(service, "versionTypeName"),
				"UserServiceId", sub.id, "SurplusData", expired ? 0 : num(service, "surplusData"),
				"OntrialCount", sub.trialUsed ? 1 : 0, "IsShow", service == null ? 0 : num(service, "isShow"),
				"area", str(service, "area"), "period", str(service, "period"), "logoUrl", str(service, "logo"),
				"IsVip", sub.bought && !expired);
	}

	/** For each id in uIds: {userId, service: [ServiceDetail...]} (serviceTypeId 0 = all). */
	static Object serviceState(Call c) {
		StubServer s = c.server;
		c.user();
		int only = c.intParam("serviceTypeId", 0);
		List<Object> out = new ArrayList<Object>();
		for (String id : c.param("uIds").split(",")) {
			long userId;
			try {
				userId = Long.parseLong(id.trim());
			} catch (NumberFormatException e) {
				continue;
			}
			List<Object> details = new ArrayList<Object>();
			StubServer.User u = s.users.get(userId);
			if (u != null) {
				for (StubServer.Subscription sub : u.services.values()) {
					if (only == 0 || sub.serviceType == only) {
						details.add(serviceDetail(s, u, sub));
					}
				}
			}
			out.add(obj("userId", userId, "service", details));
		}
		return ok(out);
	}

	/** A trial of num days, once per user and service. */
	static Object serviceTrial(Call c) {
		StubServer s = c.server;
		StubServer.User u = c.user();
		int type = c.intParam("serviceTypeId", 0);
		JsonObject service = s.service(type);
		if (service == null) {
			return fail(70002, "服务不存在");
		}
		StubServer.Subscription sub = u.services.get(type);
		long now = System.currentTimeMillis();
		if (sub != null && sub.bought && sub.expireAt > now) {
			return fail(70003, "已购买该服务");
		}
		if (sub != null && sub.trialUsed) {
			return fail(70001, "已体验过该服务");
		}
		int days = c.intParam("num", num(service, "trialDays"));
		sub = s.subscription(u, type);
		sub.trialUsed = true;
		sub.expireAt = now + days * 86400000L;
		return ok(obj("result", true));
	}

	// ---- submitted work read back ------------------------------------------------------------------

	static JsonObject submission(StubServer.User u, String doWorkId) {
		for (JsonObject w : u.submissions) {
			if (doWorkId.equals(str(w, "doWorkId"))) {
				return w;
			}
		}
		return null;
	}

	/** The user's submitted work of one list, newest first, as BasePaging {page, pageCount, pageList}. */
	static Object studyRecords(Call c) {
		StubServer.User u = c.user();
		int page = Math.max(1, c.intParam("page", 1));
		int size = Math.max(1, c.intParam("pageSize", 20));
		// isOnline 0: answer cards (module 5), 1: the other work
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (JsonObject w : u.submissions) {
			if (c.param("isOnline").isEmpty() || (num(w, "moduleId") == 5 ? 0 : 1) == c.intParam("isOnline", 1)) {
				JsonObject record = w.deepCopy(); // Answer.workAnswers is the JSON text, as it was sent
				if (record.has("workAnswers") && !record.get("workAnswers").isJsonPrimitive()) {
					record.addProperty("workAnswers", record.get("workAnswers").toString());
				}
				record.remove("marks");
				all.add(record);
			}
		}
		java.util.Collections.reverse(all);
		int pageCount = (all.size() + size - 1) / size;
		int from = Math.min(all.size(), (page - 1) * size);
		return ok(obj("page", page, "pageCount", pageCount,
				"pageList", all.subList(from, Math.min(all.size(), from + size))));
	}

	/** Per module id: how many works were submitted and their time in seconds. */
	static Object doWorkReport(Call c) {
		StubServer.User u = c.user();
		List<Object> out = new ArrayList<Object>();
		for (String m : c.param("moduleIds").split(",")) {
			int moduleId;
			try {
				moduleId = Integer.parseInt(m.trim());
			} catch (NumberFormatException e) {
				continue;
			}
			int count = 0;
			long seconds = 0;
			for (JsonObject w : u.submissions) {
				if (num(w, "moduleId") == moduleId) {
					count++;
					seconds += num(w, "workLong");
				}
			}
			out.add(obj("moduleId", moduleId, "workCount", count, "workLong", seconds));
		}
		return ok(out);
	}

	/** The answers stored with a submitted listen-speak work. */
	static Object listenWorkCorrect(Call c) {
		StubServer.User u = c.user();
		JsonObject w = submission(u, c.param("doworkId"));
		if (w == null) {
			return fail(5001, "作业不存在");
		}
		return ok(w.get("workAnswers"));
	}

	/** The answers of a submitted work that scored nothing. */
	static Object paperAnalytical(Call c) {
		StubServer.User u = c.user();
		JsonObject w = submission(u, c.param("doWorkId"));
		if (w == null) {
			return fail(5001, "作业不存在");
		}
		List<Object> out = new ArrayList<Object>();
		JsonElement answers = w.has("marks") ? w.get("marks") : w.get("workAnswers"); // a marked paper: the teacher's marks
		if (answers != null && answers.isJsonArray()) {
			for (JsonElement e : answers.getAsJsonArray()) {
				if (!e.isJsonObject()) {
					continue;
				}
				JsonObject a = e.getAsJsonObject();
				if (a.has("score") && a.get("score").getAsFloat() > 0) {
					continue;
				}
				out.add(obj("qtype", a.has("qtype") ? num(a, "qtype") : 1, "showId", str(a, "versionId"),
						"refAnswer", str(a, "refAnswer"), "userAnswer", !a.has("answers") ? ""
								: a.get("answers").isJsonPrimitive() ? a.get("answers").getAsString() : a.get("answers").toString(),
						"solvingIdea", str(a, "solvingIdea"), "doodleUrl", "", "score", 0));
			}
		}
		return ok(out);
	}

	// ---- app update ----------------------------------------------------------------------------

	/** The update descriptor (XML, read by ApkUpdateXmlHandler) of the version last published. */
	static Object updateDescriptor(Call c) {
		StubServer s = c.server;
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update><versionCode>" + s.updateVersionCode
				+ "</versionCode><minVersionCode>1</minVersionCode><versionName>" + s.updateVersionName
				+ "</versionName><apkName>epaper.apk</apkName><downloadURL>http://api.service.example/update/epaper.apk"
				+ "</downloadURL><updateInfos><info>修复已知问题</info><info>优化使用体验</info></updateInfos></update>";
	}

	/** A small apk file of the published version (64 KB, so the download shows its progress). */
	static Object updateApk(Call c) {
		// Only the leading text is filled in and the remaining bytes stay zero, so the download
		// has a real size but is not an installable package: an APK is a ZIP archive, and these
		// bytes do not form one.
		byte[] apk = new byte[64 * 1024];
		byte[] head = ("PK apk " + c.server.updateVersionName).getBytes(java.nio.charset.StandardCharsets.US_ASCII);
		System.arraycopy(head, 0, apk, 0, head.length);
		return apk;
	}
}
