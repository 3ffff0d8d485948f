package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens spec selection with the current quantity and spec index.
 */
class GoodsDetailBuyClickListener implements View.OnClickListener
{
	final private GoodsDetailActivity activity ;

	GoodsDetailBuyClickListener(GoodsDetailActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity.context, GoodsTypeSeleteActivity.class);
		intent.putExtra("extras_data", new com.google.gson.Gson().toJson(activity.goodsDetail));
		intent.putExtra("extras_goods_num", activity.quantity);
		intent.putExtra("extras_selete_position", activity.selectedSpecIndex);
		// The request code is also used by the cart button, so the result cannot tell which
		// button started it.
		activity.startActivityForResult(intent, GoodsDetailActivity.REQUEST_SPEC_SELECT);
	}
}
