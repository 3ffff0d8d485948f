/*
 * Opens OrderDetailActivity for a tapped order, passing its order_id under
 * OrderDetailActivity.ORDER_ID_EXTRA.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.dorvivex.shoppingmall.bean.OrderListBean;
import cn.dorvivex.shoppingmall.ui.OrderDetailActivity;

class OrderListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final OrderListFragment fragment;

    OrderListItemClickListener(OrderListFragment orderlistfragment) {
        fragment = orderlistfragment;
    }

    /**
     * A tap opens the tapped order's detail.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(fragment.getActivity(), OrderDetailActivity.class);
        // The order comes from getItemAtPosition rather than a list index, so the adapter decides
        // what row i holds. Each item must be an OrderListBean, or the cast throws.
        intent.putExtra(OrderDetailActivity.ORDER_ID_EXTRA, ((OrderListBean) adapterview.getItemAtPosition(i)).order_id);
        fragment.startActivity(intent);
    }
}
