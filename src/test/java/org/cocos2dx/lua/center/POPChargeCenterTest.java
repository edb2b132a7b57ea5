/*
 * Robolectric tests of the charge flow against the stub SDK. Starting GameControllerBase must
 * toast the init result. Each charge must hand its result to Lua before its own log line and leave
 * serialNum null. IAPListener must print query and unsubscribe reports to standard output. Log
 * order comes from ShadowLog and toasts from ShadowToast.
 */
package org.cocos2dx.lua.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lua.GameControllerBase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class POPChargeCenterTest {

	/**
	 * Returns the index of the first captured log entry whose message equals msg exactly, or -1,
	 * so callers can compare positions to check order.
	 */
	private static int logged(String msg) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (int i = 0; i < logs.size(); i++) {
			if (logs.get(i).msg.equals(msg)) {
				return i;
			}
		}
		return -1;
	}

	private static void assertHandedToLua(String result, String msg) {
		int call = logged("payCallBack(" + result + ")");
		// Passes only if the Lua call was logged before msg; if msg is missing, logged gives -1
		// and the check fails.
		assertTrue(call >= 0 && call < logged(msg));
		assertNull(GameControllerBase.serialNum);
	}

	@Test
	public void startShowsInitResult() {
		Robolectric.buildActivity(GameControllerBase.class).setup();
		String shown = ShadowToast.getTextOfLatestToast();
		System.out.println(shown);
		assertEquals("初始化结果：初始化成功", shown);
	}

	@Test
	public void chargeHandsResultToLua() {
		Activity act = Robolectric.buildActivity(GameControllerBase.class).setup().get();
		GameControllerBase.serialNum = "7";
		// The stub answers unpaid by default, so the expected result is 1##7.
		POPChargeCenter.charge(act, "30000##7", true);
		assertHandedToLua("1##7", "失败1##7");

		Purchase.setPaid(true);
		GameControllerBase.serialNum = "8";
		POPChargeCenter.charge(act, "30000##8", true);
		// Paid is a static flag, so it is reset at once to keep it from leaking into later tests.
		Purchase.setPaid(false);
		assertHandedToLua("0##8", "成功0##8");
	}

	@Test
	public void queryAndUnsubscribeReportsArePrinted() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).get();
		IAPListener listener = new IAPListener(act, new IAPHandler(act));
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("LeftDay", "30");
		map.put("OrderId", " ");
		map.put("Paycode", "30000");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Stdout is captured as UTF-8 so the Chinese text compares exactly; the finally block
		// restores it even if a callback throws.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			listener.onQueryFinish(101, map);
			// The expected line for this call ends with the stub's getReason text for
			// ORDER_UNPAID.
			listener.onQueryFinish(Purchase.ORDER_UNPAID, null);
			listener.onUnsubscribeFinish(Purchase.ORDER_UNPAID);
		} finally {
			System.setOut(stdout);
		}
		assertEquals("商品购买信息查询成功,该商品已购买,剩余时间 ： 30,Paycode:30000\n"
				+ "商品购买信息查询结果：未付款\n退订结果：未付款\n", out.toString("UTF-8"));
	}
}
