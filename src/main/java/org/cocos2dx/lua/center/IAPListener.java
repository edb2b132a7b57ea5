/*
 * Receives the purchase SDK's callbacks for the orders placed by POPChargeCenter. When billing
 * finishes, it builds a result text from the SDK's response map and reports the outcome to Lua by
 * calling LuaJavaBridgePay.payCallBack through reflection. The Lua message is "0##" or "1##"
 * followed by GameControllerBase.serialNum. That serial must be set before the order and is reset
 * to null after every billing callback. The init result goes to the IAPHandler as message 10000,
 * while query and unsubscribe results are only printed.
 */
package org.cocos2dx.lua.center;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Message;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.cocos2dx.lua.GameControllerBase;
import org.cocos2dx.lua.LuaJavaBridge.LuaJavaBridgePay;

public class IAPListener implements OnPurchaseListener{

	private final String TAG = "IAPListener";
	private Activity context;
	private IAPHandler iapHandler;
	
	public IAPListener(Context context, IAPHandler iapHandler)
	{
		// Throws ClassCastException if the given Context is not an Activity.
		this.context = (Activity)context;
		this.iapHandler = iapHandler;
	}
	
	/**
	 * The four download and apply hooks are empty and have no effect.
	 */
	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
	    // Starts as the success text; the default branch replaces it with the SDK's reason for the
	    // failure code.
	    String result = "订购结果：订购成功";
	    iapHandler.obtainMessage(10001);
	    
		switch (code) {
			
//		 计费状态码中，102,104,1001这三个状态码代表订购成功
		case 104:
        case 102:
        case 1001:
						// With a null map, a success code makes no Lua callback; only the final
						// console line is printed.
						if (arg1 != null)
				{
					// Each field is appended only when present and not blank; for example, OrderId
					// "A1" adds ",OrderID ： A1".
					String leftday = (String) arg1.get("LeftDay");
					if (leftday != null && leftday.trim().length() != 0) {
						result += ",剩余时间 ： " + leftday;
					}
					String orderID = (String) arg1.get("OrderId");
			        if (orderID != null && orderID.trim().length() != 0) {
			        	result += ",OrderID ： " + orderID;
			        }
			        String paycode = (String) arg1.get("Paycode");
			        if (paycode != null && paycode.trim().length() != 0) {
			        	result += ",Paycode:" + paycode;
			        }
			        String tradeID = (String) arg1.get("TradeID");
			        if (tradeID != null && tradeID.trim().length() != 0) {
			        	result += ",tradeID:" + tradeID;
			        }
			        String ordertype = (String) arg1.get("OrderType");
			        if (ordertype != null && ordertype.trim().length() != 0) {
			        	result += ",ORDERTYPE:" + ordertype;
			        }

					try {
							Date date = new Date();
							SimpleDateFormat d = new SimpleDateFormat("yyyyMMddhhmmss");
							String dateString = d.format(date);
							String brand = Build.MODEL;
							String release = Build.VERSION.RELEASE;

					Class gc = null;
					// payCallBack is looked up as a one-String method and invoked with the Class
					// as target, which Java ignores for static methods; a null serialNum yields
					// "0##null".
					gc = Class.forName("org.cocos2dx.lua.LuaJavaBridge.LuaJavaBridgePay");
					Method My = gc.getMethod("payCallBack", String.class);	
					My.invoke(gc,"0##" + GameControllerBase.serialNum);	
								
					LuaJavaBridgePay.printLog("成功0##" + GameControllerBase.serialNum);
					} catch(Exception e) {
						
					}
			}
			break;


			
//          其他计费状态码为订购失败
		default:
			// Purchase.getReason turns the status code into readable text.
			result = "订购结果：" + Purchase.getReason(code);
			
					try {
							Date date = new Date();
							SimpleDateFormat d = new SimpleDateFormat("yyyyMMddhhmmss");
							String dateString = d.format(date);
							String brand = Build.MODEL;
							String release = Build.VERSION.RELEASE;

					Class gc = null;
					gc = Class.forName("org.cocos2dx.lua.LuaJavaBridge.LuaJavaBridgePay");
					Method My = gc.getMethod("payCallBack", String.class);	
					// The "1##" prefix tells Lua the order failed, as opposed to "0##" for
					// success.
					My.invoke(gc,"1##" + GameControllerBase.serialNum);	
								
					LuaJavaBridgePay.printLog("失败1##" + GameControllerBase.serialNum);
					} catch(Exception e) {
						
					}
					
		}
		// Runs after both branches, so each order needs a freshly set serial before the next
		// callback.
		GameControllerBase.serialNum=null;
		System.out.println(result);	
	}

	@Override
	public void onInitFinish(int code) {
	    // Message 10000 carries the init text in obj to IAPHandler on its thread.
	    Message message = iapHandler.obtainMessage(10000);
	    String result = "初始化结果：" + Purchase.getReason(code);
	    
	    message.obj = result;
	    message.sendToTarget();
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
	    // 计费代码为101时表明已经订购成功，否则是尚未订购成功
	    iapHandler.obtainMessage(10002);	    
	    String result = "查询成功,该商品已购买";
		switch (code) {
		    case 101: //已订购 
		          // For code 101 the map is read directly, appending fields with the same
		          // non-blank rule as billing.
		          String leftday = (String) arg1.get("LeftDay");
				  if (leftday != null && leftday.trim().length() != 0) {
					  result += ",剩余时间 ： " + leftday;
				  }
				  String orderID = (String) arg1.get("OrderId");
		          if (orderID != null && orderID.trim().length() != 0) {
		        	  result += ",OrderID ： " + orderID;
		          }
		          String paycode = (String) arg1.get("Paycode");
		          if (paycode != null && paycode.trim().length() != 0) {
		        	  result += ",Paycode:" + paycode;
		          }
			break;
			default :
			    // Any code other than 101 replaces the text with the SDK's reason.
			    result = "查询结果：" + Purchase.getReason(code);		
			break;
			
		}
		System.out.println("商品购买信息" + result);
	}

	//退订回调函数
	@Override
	public void onUnsubscribeFinish(int code) {
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);	 
	}

}
