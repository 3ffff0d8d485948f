/*
 * Carries out the delayed alias retries that AliasCallback posts. For SET_ALIAS_MSG it calls
 * setAliasAndTags with the alias from msg.obj, null tags and the manager's shared callback, so a
 * further timeout schedules yet another retry.
 */
package cn.dorvivex.shoppingmall.push;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

class AliasHandler extends Handler {
	final AliasManager manager;

	AliasHandler(AliasManager aliasManager) {
		this.manager = aliasManager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case AliasManager.SET_ALIAS_MSG:
			// retry of a timed-out alias request
			Log.d(AliasManager.TAG, "Set alias in handler.");
			// The cast requires msg.obj to be the alias string that AliasCallback put there.
			JPushInterface.setAliasAndTags(manager.context.getApplicationContext(), (String) msg.obj,
					null, manager.callback);
			break;

		default:
			Log.i(AliasManager.TAG, "Unhandled msg - " + msg.what);
		}
	}
}
