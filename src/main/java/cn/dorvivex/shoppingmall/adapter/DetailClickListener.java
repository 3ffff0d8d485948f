/*
 * Opens the commodity details screen for the left cell of a points grid row, passing the goods id
 * under the "goods_id" key.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Intent;
import android.view.View;

import cn.dorvivex.shoppingmall.mnbean.JiFenBean;
import cn.dorvivex.shoppingmall.ui.MnCommodityDetailsActivity;

//第一个布局的整个布局
class DetailClickListener  implements View.OnClickListener {
    final JiFenGridAdapter adapter;
    final JiFenBean bean;
    DetailClickListener(JiFenGridAdapter adapter, JiFenBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MnCommodityDetailsActivity.class);
        // SecondDetailClickListener uses the same key for the right cell.
        intent.putExtra("goods_id",bean.goods_id);
        adapter.context.startActivity(intent);
    }
}
