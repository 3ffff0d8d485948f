package cn.dorvivex.shoppingmall.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class OrderListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final OrderListFragment fragment;

    OrderListItemClickListener(OrderListFragment orderlistfragment) {
        fragment = orderlistfragment;
    }

    /**
     * Item taps are received and ignored here, so no screen opens from the order list.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
    }
}
