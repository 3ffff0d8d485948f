/*
 * Finishes a favorite-store removal once the base handler has processed the reply, removing the
 * entry at the clicked row's position from the adapter's list and redrawing the list.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Context;

import cn.dorvivex.shoppingmall.net.JsonResponseHandler;

class CollectDeleteCallback extends JsonResponseHandler {
    final CollectDeleteConfirmListener listener;

    CollectDeleteCallback(CollectDeleteConfirmListener collectDeleteConfirmListener, Context context) {
        super(context);
        this.listener = collectDeleteConfirmListener;
    }

    @Override
    public void handleString(String string) {
        super.handleString(string);
        // The adapter and position are reached through the confirm listener and the click listener
        // it wraps.
        this.listener.listener.adapter.collects.remove(this.listener.listener.position);
        this.listener.listener.adapter.notifyDataSetChanged();
    }
}
