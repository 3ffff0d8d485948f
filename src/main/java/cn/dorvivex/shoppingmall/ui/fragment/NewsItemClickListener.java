/*
 * Opens MnCommodityDetailsActivity for a tapped news-list item, putting the item's id under
 * goods_id.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.dorvivex.shoppingmall.ui.MnCommodityDetailsActivity;

class NewsItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NewsFragment fragment;

    NewsItemClickListener(NewsFragment newsfragment) {
        fragment = newsfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        fragment.intent = new Intent();
        // The tap position is used as the goodsList index unchanged, so no header rows may sit
        // ahead of the goods.
        fragment.intent.putExtra("goods_id", fragment.goodsList.get(i).getId());
        fragment.intent.setClass(fragment.getActivity(), MnCommodityDetailsActivity.class);
        fragment.startActivity(fragment.intent);
    }
}
