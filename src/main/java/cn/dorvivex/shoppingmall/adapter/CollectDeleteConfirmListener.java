/*
 * Runs when the delete dialog's positive button is pressed, asking ApiRequests to remove the store
 * by its store_id and passing a CollectDeleteCallback with a progress message that removes the row
 * once the reply arrives.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.DialogInterface;

import cn.dorvivex.shoppingmall.net.ApiRequests;

class CollectDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CollectDeleteClickListener listener;

    CollectDeleteConfirmListener(CollectDeleteClickListener collectDeleteClickListener) {
        this.listener = collectDeleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiRequests.removeFavoriteStore(this.listener.adapter.context, this.listener.collect.store_id, new CollectDeleteCallback(this, this.listener.adapter.context).withMessage("正在提交…"));
    }
}
