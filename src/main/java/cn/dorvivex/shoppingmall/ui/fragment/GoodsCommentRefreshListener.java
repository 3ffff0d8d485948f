/*
 * Forwards each pull-to-refresh gesture on the comment list to GoodsCommentFragment.loadNextPage.
 * The listener keeps no state beyond the fragment reference.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GoodsCommentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final GoodsCommentFragment goodsCommentFragment;

    GoodsCommentRefreshListener(GoodsCommentFragment goodsCommentFragment1) {
        goodsCommentFragment = goodsCommentFragment1;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase) {
        goodsCommentFragment.loadNextPage();
    }
}
