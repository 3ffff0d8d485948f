/*
 * Opens the add-address screen from the address list and waits for it to return a result.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;

class AddressListAddClickListener implements View.OnClickListener {
    final AddressListActivity activity;

    AddressListAddClickListener(AddressListActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, AddressAddActivity.class);
        // REQUEST_ADD is the request code the list activity uses to recognise this result when it
        // comes back.
        activity.startActivityForResult(intent, AddressListActivity.REQUEST_ADD);
    }
}
