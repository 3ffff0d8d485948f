/*
 * Requests a points exchange for the left cell of a grid row. An ExchangeCallback bound to the
 * same adapter opens the exchange screen when the server answers.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.dorvivex.shoppingmall.mnbean.JiFenBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;

class ExchangeClickListener implements View.OnClickListener {
    final JiFenGridAdapter adapter;
    final JiFenBean bean;
    ExchangeClickListener(JiFenGridAdapter adapter, JiFenBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // A null or empty goods id sends no request.
        if (!TextUtils.isEmpty(bean.goods_id))
            ApiRequests.buyExchangeGoods(adapter.context, bean.goods_id,
                    adapter.new ExchangeCallback(adapter.context));
    }
}
