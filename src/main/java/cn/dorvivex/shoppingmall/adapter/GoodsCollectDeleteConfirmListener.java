/*
 * Handles the confirm button of the delete dialog by sending the delete request. It reads the
 * adapter, goods and position from the GoodsCollectDeleteClickListener that built the dialog.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.DialogInterface;

import cn.dorvivex.shoppingmall.net.ApiRequests;

class GoodsCollectDeleteConfirmListener implements DialogInterface.OnClickListener {
    final GoodsCollectDeleteClickListener listener;

    GoodsCollectDeleteConfirmListener(GoodsCollectDeleteClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only the positive button is wired to this listener, so the dialog and which arguments are
     * not consulted.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // listener.adapter is the CollectGoodsAdapter. The delete is sent by rec_id, and its reply
        // removes the saved position.
        ApiRequests.deleteCollect(listener.adapter.context, listener.goods.rec_id, listener.adapter.new DeleteCollectCallback(listener.adapter.context, listener.position));
    }
}
