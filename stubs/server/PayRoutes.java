// Part of the backend stand-in (see StubServer): payment and billing (MPAction, EMainActivity, the
// BuyService notify URL). Nothing is ever paid here: balances are 0, orders stay unpaid, the buy
// notification is refused. Only StubServer.markPaid (a test's own call) marks a service bought.
package server;

import static server.StubServer.fail;
import static server.StubServer.obj;
import static server.StubServer.ok;

final class PayRoutes {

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

	/** Paying from the balance: the balance is always 0. */
	static Object buyService(Call c) {
		return fail(204, "用户金额不足");
	}

	static Object balance(Call c) {
		return ok(obj("amount", 0.0, "limitedPayUserType", 0, "paypwd", false));
	}

	static Object verifyPayPassword(Call c) {
		return ok(false);
	}

	/** Creates a recharge order; it is never paid. */
	static Object createOrder(Call c) {
		String no = "R" + c.server.nextId++;
		c.server.orders.put(no, c.longParam("userId", 0));
		return ok(obj("rechargeNo", no, "tn", no));
	}

	static Object rechargeInfo(Call c) {
		if (!c.server.orders.containsKey(c.param("rechargeNo"))) {
			return fail(201, "订单不存在");
		}
		return ok(obj("status", 0));
	}

	static Object unionPayQuery(Call c) {
		return ok(obj("result", false));
	}

	static Object alipaySign(Call c) {
		return fail(301, "无访问该接口权限");
	}
}
