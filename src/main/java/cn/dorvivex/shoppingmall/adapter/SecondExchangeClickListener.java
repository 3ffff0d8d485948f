/*
 * Requests a points exchange for the right cell of a grid row using secondBean's goods id. The
 * reply goes to an ExchangeCallback, which opens the exchange screen.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.dorvivex.shoppingmall.mnbean.JiFenBean;
import cn.dorvivex.shoppingmall.net.ApiRequests;

class SecondExchangeClickListener implements View.OnClickListener {
    final JiFenGridAdapter adapter;
    final JiFenBean bean;
    final JiFenBean secondBean;
    SecondExchangeClickListener(JiFenGridAdapter adapter, JiFenBean bean,JiFenBean secondBean) {
        this.adapter = adapter;
        this.bean = bean;
        this.secondBean = secondBean;
    }

    @Override
    public void onClick(View v) {
        // A null or empty goods id in secondBean sends no request.
        if (!TextUtils.isEmpty(secondBean.goods_id))
            ApiRequests.buyExchangeGoods(adapter.context, secondBean.goods_id,
                    adapter.new ExchangeCallback(adapter.context));
    }
}
