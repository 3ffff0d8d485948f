package cn.dorvivex.shoppingmall.adapter;

import android.content.DialogInterface;

import cn.dorvivex.shoppingmall.net.ApiRequests;

class GoodsCollectDeleteConfirmListener implements DialogInterface.OnClickListener {
    final GoodsCollectDeleteClickListener adapter;

    GoodsCollectDeleteConfirmListener(GoodsCollectDeleteClickListener adapter2) {
        adapter = adapter2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The field named adapter holds the delete click listener, and adapter.adapter is the
        // CollectGoodsAdapter. The delete is sent by rec_id, and its reply removes the saved
        // position.
        ApiRequests.deleteCollect(adapter.adapter.pCon, adapter.goods.rec_id, adapter.adapter.new DeleteCollectTask(adapter.adapter.pCon, adapter.position));
    }
}
