/*
 * Positive-button handler of the delete-address dialog that sends a delete request for the address
 * at the stored position.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.DialogInterface;

import cn.dorvivex.shoppingmall.net.ApiRequests;

class AddressListDeleteConfirmListener implements DialogInterface.OnClickListener {
    final AddressListItemLongClickListener outer;
    final int position;

    AddressListDeleteConfirmListener(AddressListItemLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The request returned by deleteAddress is registered through addRequest, and the callback
        // also receives the row position alongside the context.
        outer.activity.addRequest(ApiRequests.deleteAddress(outer.activity.context, outer.activity.adapter.addresses.get(position).id, outer.activity.new AddressDeleteCallback(outer.activity.context, position)));
    }
}
