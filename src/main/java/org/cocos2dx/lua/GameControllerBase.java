/*
 * Activity base that passes itself to POPChargeCenter.init once the Activity's own onCreate has
 * run; serialNum is shared static state.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.lua.center.POPChargeCenter;

public class GameControllerBase extends Activity {
	public static String serialNum;// 订单流水号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		POPChargeCenter.init(this);
	}
}
