/*
 * Handler bound to the main looper, so any thread can post a message whose text is shown as a long
 * toast in the given activity.
 */
package org.cocos2dx.lua.center;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

public class IAPHandler extends Handler {
	private Activity context;

	public IAPHandler(Activity context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	// 把初始化结果显示给玩家
	@Override
	public void handleMessage(Message msg) {
		// The cast requires msg.obj to be a String; any other type throws ClassCastException.
		Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
	}
}
