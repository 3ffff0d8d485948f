/*
 * Keeps the device's push alias in step with a user id. The last alias the SDK accepted is stored
 * in preferences under jpush_user_id. AliasCallback writes it back there on success, and
 * AliasHandler reuses the callback and context held here for retries.
 */
package cn.dorvivex.shoppingmall.push;

import android.content.Context;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.dorvivex.shoppingmall.MyApplication;

public class AliasManager {
	public static final String TAG = AliasManager.class.getSimpleName();

	static final int SET_ALIAS_MSG = 1001;

	Context context;
	final TagAliasCallback callback;
	final Handler handler;

	/**
	 * AliasHandler calls the no-argument Handler constructor, which binds it to the constructing
	 * thread's Looper, so retries run on that thread.
	 */
	public AliasManager(Context context) {
		this.context = context;
		this.callback = new AliasCallback(this);
		this.handler = new AliasHandler(this);
	}

	public void updateAlias(int id) {
		String alias = String.valueOf(id);
		String saved = getSavedAlias();
		// For example, id 42 gives "42", and no request is sent if preferences already hold "42".
		// The stored value only changes once the SDK reports success.
		if (!alias.equals(saved)) {
			setAlias(alias);
		}
	}

	public void setAlias(String alias) {
		JPushInterface.setAlias(context, alias, callback);
	}

	public String getSavedAlias() {
		return MyApplication.getPreferences().getString(
				"jpush_user_id", "");
	}

	/**
	 * 保存alias到sp中
	 */
	public void saveAlias(String alias) {
		MyApplication.getPreferences().edit()
				.putString("jpush_user_id", alias)
				.commit();
	}

}
