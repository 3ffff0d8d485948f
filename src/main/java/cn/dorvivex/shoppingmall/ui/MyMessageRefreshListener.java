/*
 * Pull-to-refresh handler for the message list; each refresh gesture calls
 * MyMessageActivity.loadNextPage, so loading stays in the activity.
 */
package cn.dorvivex.shoppingmall.ui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyMessageRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final MyMessageActivity activity;

    MyMessageRefreshListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadNextPage();
    }
}
