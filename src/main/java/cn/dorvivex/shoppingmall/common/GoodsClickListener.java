/*
 * Click handler that opens GoodsDetailActivity for one goods item, passing its goods_id under the
 * "extras_goods_id" extra. NavigationHelper.createGoodsView attaches it to each goods card.
 */
package cn.dorvivex.shoppingmall.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.HomeBean;
import cn.dorvivex.shoppingmall.ui.GoodsDetailActivity;

final class GoodsClickListener implements View.OnClickListener {
    final Context context;
    final HomeBean.Goods goods;

    GoodsClickListener(Context context, HomeBean.Goods goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("extras_goods_id", goods.goods_id);
        context.startActivity(intent);
    }
}
