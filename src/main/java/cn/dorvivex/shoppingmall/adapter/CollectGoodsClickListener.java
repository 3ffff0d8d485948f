/*
 * Click handler for a collected goods photo that opens MnCommodityDetailsActivity for the bound
 * bean's goods id.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.mnbean.GoodsCollectBean;
import cn.dorvivex.shoppingmall.ui.MnCommodityDetailsActivity;

class CollectGoodsClickListener implements View.OnClickListener {
    final CollectGoodsAdapter adapter;
    final GoodsCollectBean bean;

    CollectGoodsClickListener(CollectGoodsAdapter adapter, GoodsCollectBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        intent = new Intent(adapter.context, MnCommodityDetailsActivity.class);
        // The id is sent as a String under "goods_id"; the detail screen must read it with the
        // same key and type.
        intent.putExtra("goods_id",String.valueOf(bean.goods_id));
        adapter.context.startActivity(intent);
    }
}
