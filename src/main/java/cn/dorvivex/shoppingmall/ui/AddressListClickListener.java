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
        // Passes mode 0 to AddressListActivity under the key extras_mode.
        intent.putExtra("extras_mode", 0);
        activity.startActivity(intent);
    }
}
