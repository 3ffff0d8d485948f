/*
 * Uploads one locally stored cart item in the background. start packs the token, spec id and
 * quantity into an Intent. onHandleIntent reads them back on the IntentService worker thread, and
 * postLocalCart sends them to the cart add endpoint. Because SyncHttpClient blocks,
 * CartPostHandler processes the reply before onHandleIntent returns, and on success it removes the
 * item from the local cart.
 */
package cn.dorvivex.shoppingmall.shopcart;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import cn.dorvivex.shoppingmall.MyApplication;
import cn.dorvivex.shoppingmall.common.ShopCartManager;
import cn.dorvivex.shoppingmall.net.ApiUrls;
import cn.dorvivex.shoppingmall.unit.Logger;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PostLocalShopCartService extends IntentService {
	private static final String EXTRA_TOKEN = "cn.dorvivex.shoppingmall.shopcart.extra.token";
	private static final String EXTRA_SPEC_ID = "cn.dorvivex.shoppingmall.shopcart.extra.userid";
	private static final String EXTRA_NUM = "cn.dorvivex.shoppingmall.shopcart.extra.num";

	/**
	 * Each call queues a separate intent, and IntentService handles queued intents one at a time.
	 */
	public static void start(Context context, String token, int spec_id,
			int spec_num) {
		Intent intent = new Intent(context, PostLocalShopCartService.class);
		intent.putExtra(EXTRA_TOKEN, token);
		// Missing extras read back as 0.
		intent.putExtra(EXTRA_SPEC_ID, spec_id);
		intent.putExtra(EXTRA_NUM, spec_num);
		context.startService(intent);
	}

	public PostLocalShopCartService() {
		super("PostLocalShopCartService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A null intent does nothing.
		if (intent != null) {
			final String token = intent.getStringExtra(EXTRA_TOKEN);
			final int spec_id = intent.getIntExtra(EXTRA_SPEC_ID, 0);
			final int spec_num = intent.getIntExtra(EXTRA_NUM, 0);

			postLocalCart(token, spec_id, spec_num);
		}
	}

	private void postLocalCart(final String token, final int spec_id,
			final int spec_num) {
		SyncHttpClient client = new SyncHttpClient();
		// Cookies come from a PersistentCookieStore built on the application context, which keeps
		// them in SharedPreferences between runs, so any stored session cookie goes with the
		// request.
		client.setCookieStore(new PersistentCookieStore(MyApplication.getContext()));
		RequestParams mpartParams = new RequestParams();

		// Numbers are sent as strings, so spec_id 17 and quantity 2 become "17" and "2".
		mpartParams.put("token", token);
		mpartParams.put("spec_id", String.valueOf(spec_id));
		mpartParams.put("quantity", String.valueOf(spec_num));
		// The token is masked in the log, which shows only whether it is null.
		Logger.log("token:" + (token == null ? null : "***"));
		Logger.log("spec_id:" + spec_id);
		Logger.log("quantity:" + spec_num);
		String url = ApiUrls.buildAppUrl("app=cart&act=add");
		// The parameters travel in the query string of a GET. The handler receives spec_id so that
		// it knows which local item to remove on success.
		client.get(url, mpartParams, new CartPostHandler(this, "UTF-8", spec_id));
	}

	private void notImplemented(String param1, String param2) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	/**
	 * A JSON-typed reply handler with the same done and msg checks as CartPostHandler. On success
	 * it removes the item and sends a cart-change broadcast rather than a local-submit one.
	 */
	public class AddCartHandler extends JsonHttpResponseHandler {
		private int specId;

		public AddCartHandler(int specId) {
			this.specId = specId;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				JSONObject mJsonObject) {
			super.onSuccess(statusCode, headers, mJsonObject);
			try {
				Logger.log("statusCode:" + statusCode);
				Logger.log(" PostLocalShopCartHanlde responseString:"
						+ mJsonObject);
				boolean result = mJsonObject.getBoolean("done");
				// As in CartPostHandler, a missing msg throws and leaves the item in the local
				// cart.
				mJsonObject.getString("msg");
				Logger.log("PostLocalShopCartHanlde:" + specId);
				if (result) {
					ShopCartManager.removeFromLocalCart(specId);
					ShopCartManager
							.sendCartChangeBroadcast(PostLocalShopCartService.this
									.getBaseContext());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
