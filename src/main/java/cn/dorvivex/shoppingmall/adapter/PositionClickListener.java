/*
 * Forwards a click on an OrderReviewAdapter row to the adapter's listener as onItemClick, with the
 * row position fixed when this listener was created.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final OrderReviewAdapter adapter;
    final int position;

    PositionClickListener(OrderReviewAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        this.adapter.listener.onItemClick(this.position);
    }
}
