/*
 * Clears browsing history in two places, the stored GoodsHistory and the adapter's in-memory list,
 * then redraws the list.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

import cn.dorvivex.shoppingmall.common.GoodsHistory;

class HistoryClearClickListener implements View.OnClickListener
{
	final private HistoryActivity activity ;

	HistoryClearClickListener(HistoryActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onClick(View v)
	{
		GoodsHistory.clearHistory();
		activity.historyAdapter.goods.clear();
		// Without this notify, the list view keeps showing the removed rows.
		activity.historyAdapter.notifyDataSetChanged();
	}
}
