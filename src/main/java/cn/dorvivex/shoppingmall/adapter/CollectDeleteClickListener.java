/*
 * Delete-button handler bound to one row of StoreCollectAdapter; it opens a confirmation dialog
 * titled with the store's name, and only the positive button starts removal, through
 * CollectDeleteConfirmListener, which reads this object's adapter, collect and position.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.app.AlertDialog;
import android.view.View;

import cn.dorvivex.shoppingmall.bean.StoreCollectBean;

class CollectDeleteClickListener implements View.OnClickListener {
    final StoreCollectAdapter adapter;
    final StoreCollectBean collect;
    /**
     * Row index captured at bind time; CollectDeleteCallback later removes this index from
     * collects.
     */
    final int position;

    CollectDeleteClickListener(StoreCollectAdapter storeCollectAdapter, StoreCollectBean storeCollectBean, int i) {
        this.adapter = storeCollectAdapter;
        this.collect = storeCollectBean;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        builder.setTitle("删除收藏：" + this.collect.store_name + "?");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new CollectDeleteConfirmListener(this));
        builder.show();
    }
}
