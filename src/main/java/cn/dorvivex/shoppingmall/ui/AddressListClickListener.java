/*
 * Opens AddressListActivity in manage mode on a click, with the Intent built from the account
 * activity's context and started from that activity.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;

class AddressListClickListener implements View.OnClickListener {

    final AccountManagerActivity activity;

    AddressListClickListener(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, AddressListActivity.class);
        intent.putExtra("extras_mode", AddressListActivity.MODE_MANAGE);
        activity.startActivity(intent);
    }
}
