/*
 * Forwards the pull-to-refresh callback to the activity, leaving all reload work to
 * JiLuListActivity.refresh. The refresh view argument is not used.
 */
package cn.dorvivex.shoppingmall.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the record list down reruns the activity's refresh.
 */
class JiLuListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	final private JiLuListActivity activity ;
	
	JiLuListRefreshListener(JiLuListActivity activity)
	{
		this.activity = activity ;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		activity.refresh();
	}
}
