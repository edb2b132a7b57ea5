/*
 * Keeps the purchase SDK state in static fields shared by all callers. init must run first: it
 * creates the handler, listener and Purchase instance, then sets app info and initializes the SDK.
 * charge then places an order with the paycode taken from its input string.
 */
package org.cocos2dx.lua.center;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import mm.purchasesdk.Purchase;

public class POPChargeCenter {
	private static Context context ;
	private static  IAPListener mListener;
	public static Activity ac;
	public static String APPID ="";
	public static String APPKEY ="";
	private static String LEASE_PAYCODE ="";
	public static String mPaycode;// 产品计费代码
	/**
	 * Quantity sent with every order.
	 */
	private static int PRODUCT_NUM = 1;// 订购商品数量
	private static boolean isNextTrue = false;

	public  static  Purchase purchase;
	public static Map<String, String> maps = new HashMap();
	public static Map<String, String> maps2 = new HashMap();
	public static ProgressDialog pb = null;

	/**
	 * Each call returns a new object, but all state is static, so instances share it.
	 */
	public static POPChargeCenter getInstance(){
		return new POPChargeCenter();
	}
	public static void init(Activity act)
	{
		context = act;
		IAPHandler iapHandler = new IAPHandler(act);
        mListener = new IAPListener(act, iapHandler);
		purchase = Purchase.getInstance();
		// A failure here is only logged; the SDK init below still runs.
		try {
			// 设置 AppID，AppKey
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			// SDK 初始化
			purchase.init(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	// 购买
	public static void charge(Activity act,String loginStrin,boolean success) {
		loginStrin.split("####");
		// The text before the first "##" is the paycode; for example, "30000##abc" gives "30000".
		String releaseString = loginStrin.split("##")[0];

				mPaycode = releaseString;
						context = act;

						// Requires init to have run, otherwise purchase is null; the paycode is
						// also passed as the order's extra data.
						purchase.order(context, mPaycode, PRODUCT_NUM, releaseString, isNextTrue, mListener);
	}
	
}
