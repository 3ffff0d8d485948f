/*
 * Opens the commodity details screen for the right cell of a points grid row. It sends goods_id
 * under the same "goods_id" key that DetailClickListener uses for the left cell.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.mnbean.JiFenBean;
import cn.dorvivex.shoppingmall.ui.MnCommodityDetailsActivity;

class SecondDetailClickListener implements View.OnClickListener {
    final JiFenGridAdapter adapter;
    final JiFenBean bean;
    /**
     * bean is the right cell's goods, fixed when the row binds.
     */
    SecondDetailClickListener(JiFenGridAdapter adapter, JiFenBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MnCommodityDetailsActivity.class);
        intent.putExtra("goods_id",bean.goods_id);
        adapter.context.startActivity(intent);
    }
}
