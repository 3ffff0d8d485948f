/*
 * Opens the spec-selection screen for a result. It passes the current goods detail serialized to
 * JSON with Gson, along with the chosen quantity and the selected spec index, as extras.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;

class GoodsDetailCartClickListener implements View.OnClickListener
{
	final private GoodsDetailActivity activity ;

	GoodsDetailCartClickListener(GoodsDetailActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity.context, GoodsTypeSeleteActivity.class);
		// The detail travels as a JSON string, so the selection screen receives a copy to parse,
		// not the detail object itself.
		intent.putExtra("extras_data", new com.google.gson.Gson().toJson(activity.goodsDetail));
		intent.putExtra("extras_goods_num", activity.quantity);
		intent.putExtra("extras_selete_position", activity.selectedSpecIndex);
		// Uses the same request code as the buy button, so results look identical.
		activity.startActivityForResult(intent, GoodsDetailActivity.REQUEST_SPEC_SELECT);
	}
}
