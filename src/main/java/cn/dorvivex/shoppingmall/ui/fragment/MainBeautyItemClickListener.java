/*
 * Opens MnCommodityDetailsActivity for a tapped item in the beauty list, passing that item's
 * goods_id. The intent is kept in the fragment's intent field.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.dorvivex.shoppingmall.mnbean.GoodsListBean;
import cn.dorvivex.shoppingmall.ui.MnCommodityDetailsActivity;

class MainBeautyItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final MainBeautyFragment fragment;

    MainBeautyItemClickListener(MainBeautyFragment mainbeautyfragment) {
        fragment = mainbeautyfragment;
    }

    @Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {

        fragment.intent = new Intent();
        // The position indexes beautyList directly, so list entries and adapter rows must line up
        // one to one; a header row would shift every index by one.
        fragment.intent.putExtra("goods_id", fragment.beautyList.get(i).goods_id);
        fragment.intent.setClass(fragment.getActivity(), MnCommodityDetailsActivity.class);
        fragment.startActivity(fragment.intent);

    }

}
