package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.dorvivex.shoppingmall.ui.GoodsDetailActivity;

class SearchGoodsItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SearchGoodsFragment fragment;

    SearchGoodsItemClickListener(SearchGoodsFragment searchgoodsfragment) {
        fragment = searchgoodsfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(fragment.getActivity(), GoodsDetailActivity.class);
        // The list position counts header rows, so they are subtracted first. With one header,
        // position 3 maps to goodsList index 2.
        intent.putExtra("extras_goods_id", fragment.adapter.goodsList.get(i - fragment.listView.getRefreshableView().getHeaderViewsCount()).goods_id);
        fragment.startActivity(intent);
    }
}
