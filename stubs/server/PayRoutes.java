// Part of the backend stand-in (see StubServer): payment and billing (MPAction, EMainActivity, the
// BuyService notify URL). Nothing is ever paid by itself: recharge orders stay unpaid, balances stay 0
// and the buy notification is refused. Only a test's own call, StubServer.markPaid(rechargeNo), marks
// an order paid: a service it names is then bought for its months, a plain recharge funds one purchase.
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import static server.StubServer.fail;
import static server.StubServer.obj;
import static server.StubServer.ok;

final class PayRoutes {

	/** A recharge order (PurchaseUserPayInRecord); with isBuy it also buys the service named in buyMsg. */
	static final class Order {
		String rechargeNo;
		long userId;
		String amount;
		int rechargeType;
		boolean isBuy;
		int serviceType;
		int months;
		long createdAt;
		boolean paid;
		/** The order's service purchase has been applied. */
		boolean used;
	}

	private PayRoutes() {
	}

	static void register(StubServer s) {
		s.route("/v2/pay/Epape/BuyService", PayRoutes::buyService);
		s.route("/v2/pay/user/Balance", PayRoutes::balance);
		s.route("/v2/pay/service/VerifyUserPayPassword", PayRoutes::verifyPayPassword);
		s.route("/v2/pay/PayRecharge/PurchaseUserPayInRecord", PayRoutes::createOrder);
		s.route("/v2/pay/User/GetRechargeInfo", PayRoutes::rechargeInfo);
		s.route("/UnionPay/query", PayRoutes::unionPayQuery);
		s.route("/v2/pay/PayRecharge/GetAlipayMobileSign", PayRoutes::alipaySign);
	}

	/** The test hook behind StubServer.markPaid: the order is paid and its purchase applied. */
	static void markPaid(StubServer s, String rechargeNo) {
		Order o = s.orders.get(rechargeNo);
		if (o == null) {
			throw new IllegalArgumentException("订单不存在: " + rechargeNo);
		}
		o.paid = true;
		if (o.isBuy && o.serviceType != 0 && !o.used) {
			o.used = true;
			s.markPaid(o.userId, o.serviceType, Math.max(1, o.months));
		}
	}

	/**
	 * The notify URL (virtualPay): buying from the balance. Only a paid, not yet used order of this
	 * user, for this service or a plain recharge, pays for it; without one the balance is short.
	 */
	static Object buyService(Call c) {
		long userId = c.longParam("receiveid", 0);
		int serviceType = c.intParam("typeid", 0);
		if (c.server.users.get(userId) == null || c.server.service(serviceType) == null) {
			return fail(201, "参数类型不正确");
		}
		if (!notifySign(c).equals(c.param("sign"))) {
			return fail(301, "无访问该接口权限");
		}
		double price;
		try {
			price = Double.parseDouble(c.param("actualamount"));
		} catch (NumberFormatException e) {
			return fail(201, "参数类型不正确");
		}
		for (Order o : c.server.orders.values()) {
			if (o.paid && !o.used && o.userId == userId
					&& (o.serviceType == serviceType || o.serviceType == 0 && Double.parseDouble(o.amount) >= price)) {
				o.used = true;
				c.server.markPaid(userId, serviceType, Math.max(1, c.intParam("num", o.months)));
				return ok(obj("rechargeNo", o.rechargeNo, "serviceType", serviceType));
			}
		}
		return fail(204, "用户金额不足");
	}

	/**
	 * The notify URL's sign: lowercase hex MD5 of "k=v&..." over its parameters in key order, with
	 * _input_charset=utf-8 and userid=receiveid (signed, not sent), then the shared secret.
	 */
	static String notifySign(Call c) {
		java.util.TreeMap<String, String> signed = new java.util.TreeMap<String, String>();
		for (String k : new String[] {"actualamount", "num", "price", "receiveid", "source", "typeid", "versiontype"}) {
			signed.put(k, c.param(k));
		}
		signed.put("_input_charset", "utf-8");
		signed.put("userid", c.param("receiveid"));
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : signed.entrySet()) {
			sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
		}
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest((sb + "YOUR_SIGN_SECRET").getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : md5) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** VirtualBalance: the paid, unused recharges (0 unless a test marked one paid). */
	static Object balance(Call c) {
		long userId = c.longParam("userId", 0);
		if (c.server.users.get(userId) == null) {
			return fail(201, "用户不存在");
		}
		double amount = 0;
		for (Order o : c.server.orders.values()) {
			if (o.paid && !o.used && o.userId == userId) {
				amount += Double.parseDouble(o.amount);
			}
		}
		return ok(obj("amount", amount, "limitedPayUserType", 0, "paypwd", false));
	}

	/** No user has a pay password. */
	static Object verifyPayPassword(Call c) {
		return ok(false);
	}

	/** "C=3&N=..&S=3&T=7&V=1&dsign=.." (URL-encoded once more by the app) -> its pairs. */
	static Map<String, String> buyMsg(String raw) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		String text = raw;
		for (int i = 0; i < 2 && text.contains("%"); i++) {
			text = StubServer.decode(text);
		}
		StubServer.parseForm(text, m);
		return m;
	}

	/** PurchaseUserPayInRecord: records an unpaid order and answers its OrderInfo. */
	static Object createOrder(Call c) {
		StubServer s = c.server;
		long userId = c.longParam("userId", 0);
		if (s.users.get(userId) == null) {
			return fail(201, "用户不存在");
		}
		double amount;
		try {
			amount = Double.parseDouble(c.param("rechargeAmount"));
		} catch (NumberFormatException e) {
			return fail(201, "参数类型不正确");
		}
		if (amount <= 0) {
			return fail(201, "参数类型不正确");
		}
		Order o = new Order();
		o.createdAt = System.currentTimeMillis();
		o.rechargeNo = String.format("R%d%04d", o.createdAt / 1000, s.nextId++);
		o.userId = userId;
		o.amount = c.param("rechargeAmount");
		o.rechargeType = c.intParam("rechargeType", 0);
		o.isBuy = "1".equals(c.param("isBuy"));
		Map<String, String> msg = buyMsg(c.param("buyMsg"));
		try {
			o.serviceType = Integer.parseInt(msg.containsKey("T") ? msg.get("T").trim() : "0");
			o.months = Integer.parseInt(msg.containsKey("C") ? msg.get("C").trim() : "0");
		} catch (NumberFormatException e) {
			return fail(201, "参数类型不正确");
		}
		// the app's buyMsg may come empty: then the order is a plain recharge (service 0)
		if (o.serviceType != 0 && s.service(o.serviceType) == null) {
			return fail(201, "服务不存在");
		}
		s.orders.put(o.rechargeNo, o);
		String nonce = UUID.randomUUID().toString().replace("-", "");
		String timeStamp = String.valueOf(o.createdAt / 1000);
		return ok(obj("rechargeNo", o.rechargeNo, "tn", o.rechargeNo, "appId", "", "partnerId", "",
				"prepayId", "wx" + o.rechargeNo, "packageValue", "Sign=WXPay", "nonceStr", nonce,
				"timeStamp", timeStamp, "sign", digest("prepayId=wx" + o.rechargeNo + "&nonceStr=" + nonce + "&timeStamp=" + timeStamp)));
	}

	/** Recharge: status 1 once a test marked the order paid, else 0 (unpaid). */
	static Object rechargeInfo(Call c) {
		Order o = c.server.orders.get(c.param("rechargeNo"));
		if (o == null || o.userId != c.longParam("userId", 0)) {
			return fail(202, "订单不存在");
		}
		return ok(obj("status", o.paid ? 1 : 0));
	}

	/** UnionPayResult: the gateway never confirms a payment. */
	static Object unionPayQuery(Call c) {
		return ok(obj("result", false));
	}

	/**
	 * The raw body EMainActivity parses itself: it reads the return code under a blank key and data
	 * as a JSON string holding the sign of the order text.
	 */
	static Object alipaySign(Call c) {
		String content = c.param("content");
		if (content.contains("%")) {
			content = StubServer.decode(content);
		}
		if (content.isEmpty()) {
			return fail(201, "参数类型不正确");
		}
		Map<String, Object> m = ok(c.server.gson.toJson(obj("sign", digest(content))));
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("", 0);
		body.putAll(m);
		return body;
	}

	static String digest(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			return Base64.getEncoder().encodeToString(md.digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
