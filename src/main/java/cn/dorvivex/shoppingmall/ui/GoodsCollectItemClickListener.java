/*
 * Opens the product detail screen for a tapped collected-goods row, sending that row's goods_id as
 * a string extra.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class GoodsCollectItemClickListener implements AdapterView.OnItemClickListener
{
	final private GoodsCollectActivity activity ;

	GoodsCollectItemClickListener(GoodsCollectActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// With one header view, a tap at list position 3 reads goods.get(2), the third collected
		// item.
		Intent intent = new Intent(activity.context, MnCommodityDetailsActivity.class);
		// the list position includes header views, so they are subtracted first
		intent.putExtra("goods_id", String.valueOf(GoodsCollectActivity.adapter.goods.get(position - ((ListView)activity.listView.getRefreshableView()).getHeaderViewsCount()).goods_id));
		// The detail screen is started through the activity's context, not through the activity
		// itself.
		activity.context.startActivity(intent);
	}
}
