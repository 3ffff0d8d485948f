/*
 * Long-pressing an address row asks whether to delete it, and confirming hands the position to
 * AddressListDeleteConfirmListener.
 */
package cn.dorvivex.shoppingmall.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class AddressListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final AddressListActivity activity;

    AddressListItemLongClickListener(AddressListActivity activity) { this.activity = activity; }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        // The title shows a 1-based row number followed by the consignee, so position 0 reads as
        // item 1.
        builder.setTitle("删除第" + (position + 1) + "条地址：" + activity.adapter.addresses.get(position).consignee + "?");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new AddressListDeleteConfirmListener(this, position));
        builder.show();

        // Returning true consumes the long press so no ordinary item click follows it.
        return true;
    }
}
