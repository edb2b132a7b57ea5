// Stand-in for the carrier billing SDK (no billing service here).
// An order answers unpaid; only a test's own call to setPaid makes it answer paid.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int ORDER_UNPAID = 401;
	private static final Purchase instance = new Purchase();
	private static boolean paid = false;
	private static int orders = 0;

	public static Purchase getInstance() {
		return instance;
	}

	// 仅供测试调用
	public static void setPaid(boolean value) {
		paid = value;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, int count, String tradeId, boolean next, OnPurchaseListener listener) {
		if (!paid) {
			listener.onBillingFinish(ORDER_UNPAID, null);
			return;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("Paycode", paycode);
		map.put("TradeID", tradeId);
		map.put("OrderId", "ORDER" + (++orders));
		listener.onBillingFinish(ORDER_OK, map);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_OK:
			return "订购成功";
		case ORDER_UNPAID:
			return "未付款";
		default:
			return "未知状态码 " + code;
		}
	}
}
