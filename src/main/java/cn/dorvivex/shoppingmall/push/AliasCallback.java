/*
 * Receives the push SDK's answer to an alias request. On code 0 it saves the alias through
 * AliasManager. On 6002 it posts a SET_ALIAS_MSG carrying the same alias to the manager's handler,
 * to run one minute later. Any other code is only logged.
 */
package cn.dorvivex.shoppingmall.push;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;
import cn.dorvivex.shoppingmall.unit.Logger;

import java.util.Set;

class AliasCallback implements TagAliasCallback {
	final AliasManager manager;

	AliasCallback(AliasManager manager) {
		this.manager = manager;
	}

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {

		switch (code) {
		case 0:
			Log.i(AliasManager.TAG, "Set tag and alias success");
			Logger.log("alias:" + alias);
			manager.saveAlias(alias);
			break;
		// The delay is 1000 * 60 ms, so each timeout schedules exactly one more attempt 60 seconds
		// later.
		case 6002:
			Log.i(AliasManager.TAG,
					"Failed to set alias and tags due to timeout. Try again after 60s.");
			// 1001: set-alias message handled by AliasHandler
			manager.handler.sendMessageDelayed(
					manager.handler.obtainMessage(AliasManager.SET_ALIAS_MSG, alias),
					1000 * 60);
			break;
		default:
			String logs = "Failed with errorCode = " + code;
			Log.e(AliasManager.TAG, logs);
		}
	}
}
