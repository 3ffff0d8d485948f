/*
 * Opens the payment-method picker for one store row, building the item array from store.payment in
 * list order so the clicked index maps straight back into that list for PaymentChoiceListener.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.app.AlertDialog;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.OrderReviewBean;

class PaymentClickListener implements View.OnClickListener {
    final OrderReviewAdapter adapter;
    final OrderReviewBean.Store store;
    final OrderReviewAdapter.ReviewItemViewHolder holder;

    PaymentClickListener(OrderReviewAdapter adapter, OrderReviewBean.Store store, OrderReviewAdapter.ReviewItemViewHolder holder) {
        this.adapter = adapter;
        this.store = store;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String[] items;
        AlertDialog.Builder b = new AlertDialog.Builder(this.adapter.context);
        b.setTitle("支付方式");
        items = new String[this.store.payment.size()];
        for (int i = 0; i < this.store.payment.size(); i++) {
            items[i] = this.store.payment.get(i).payment_name;
        }
        // Pre-checks the store's current seletePayment, so reopening the dialog shows the last
        // pick.
        b.setSingleChoiceItems(items, this.store.seletePayment, new PaymentChoiceListener(this));
        b.show();
    }
}
