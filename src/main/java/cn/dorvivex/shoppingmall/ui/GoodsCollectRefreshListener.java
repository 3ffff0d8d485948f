package cn.dorvivex.shoppingmall.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the collected-goods list up from its end loads the next page through the activity's loadNextPage.
 */
class GoodsCollectRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	final private GoodsCollectActivity activity ;

	GoodsCollectRefreshListener(GoodsCollectActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		activity.loadNextPage();
	}
}
