/*
 * Handles the server reply to one add-to-cart request sent by PostLocalShopCartService for a
 * single local cart item. The reply text is parsed as JSON. When its done flag is true, the item
 * with this specId is removed from the local cart, and a local-submit broadcast is sent through
 * the service's base context.
 */
package cn.dorvivex.shoppingmall.shopcart;

import cn.dorvivex.shoppingmall.common.ShopCartManager;
import cn.dorvivex.shoppingmall.unit.Logger;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CartPostHandler extends TextHttpResponseHandler {
	final PostLocalShopCartService service;
	final int specId;

	CartPostHandler(PostLocalShopCartService service, String encoding, int spec_id) {
		super(encoding);
		this.service = service;
		this.specId = spec_id;
	}

	/**
	 * Since nothing is removed here, the item remains in the local cart after a failed request.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		// failures are ignored; the item stays in the local cart
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		try {
			JSONObject mJsonObject = new JSONObject(responseString);
			boolean result = mJsonObject.getBoolean("done");
			// getString throws if msg is absent. A reply with done true but no msg therefore lands
			// in the catch block and the item is kept.
			mJsonObject.getString("msg");
			Logger.log("PostLocalShopCartHanlde:" + specId);
			Logger.log("PostLocalShopCartHanlde responseString:" + responseString);
			if (result) {
				// Removal comes before the broadcast, so receivers already see the updated cart.
				ShopCartManager.removeFromLocalCart(specId);
				ShopCartManager.sendLocalSubmitBroadcast(service
						.getBaseContext());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
