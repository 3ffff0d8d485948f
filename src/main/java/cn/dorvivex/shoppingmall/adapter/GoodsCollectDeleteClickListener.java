/*
 * Asks the user to confirm removing one saved goods entry from the CollectGoodsAdapter list. The
 * adapter, goods and row position are fixed when the listener is made. The confirm listener reads
 * them later, receiving this object as its only argument.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.app.AlertDialog;
import android.view.View;

import cn.dorvivex.shoppingmall.mnbean.GoodsCollectBean;

class GoodsCollectDeleteClickListener implements View.OnClickListener {
    final CollectGoodsAdapter adapter;
    final GoodsCollectBean goods;
    final int position;

    GoodsCollectDeleteClickListener(final CollectGoodsAdapter collectGoodsAdapter, final GoodsCollectBean goods, final int position) {
        this.adapter = collectGoodsAdapter;
        this.goods = goods;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Deletion starts only from the confirm button through GoodsCollectDeleteConfirmListener, and cancel
        // closes the dialog without any request.
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        // The title includes the goods name so the user sees which entry will be removed.
        builder.setTitle("删除收藏：" + goods.name + "?");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定",
                new GoodsCollectDeleteConfirmListener(this));
        builder.show();


    }
}
