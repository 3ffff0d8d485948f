/*
 * Opens the shipping-method picker for one store row, listing the shipping_name of each entry in
 * shipping_methods order so the picked index maps back into that list.
 * ShippingMethodChoiceListener uses the store and holder kept here to write the choice back.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.app.AlertDialog;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.OrderReviewBean;

class ShippingMethodClickListener implements View.OnClickListener {
    final OrderReviewAdapter adapter;
    final OrderReviewBean.Store store;
    final OrderReviewAdapter.ReviewItemViewHolder holder;

    ShippingMethodClickListener(OrderReviewAdapter adapter, OrderReviewBean.Store store, OrderReviewAdapter.ReviewItemViewHolder holder) {
        this.adapter = adapter;
        this.store = store;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String[] items;
        AlertDialog.Builder b = new AlertDialog.Builder(this.adapter.context);
        b.setTitle("配送方式");
        items = new String[this.store.shipping_methods.size()];
        for (int i = 0; i < this.store.shipping_methods.size(); i++) {
            items[i] = this.store.shipping_methods.get(i).shipping_name;
        }
        // The checked item comes from seleteShippingMethod, so reopening the dialog shows the last
        // pick.
        b.setSingleChoiceItems(items, this.store.seleteShippingMethod, new ShippingMethodChoiceListener(this));
        b.show();
    }
}
