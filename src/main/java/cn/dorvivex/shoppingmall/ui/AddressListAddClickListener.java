package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;

class AddressListAddClickListener implements View.OnClickListener {
    final AddressListActivity activity;

    AddressListAddClickListener(AddressListActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // The result comes back with request code 1024, so onActivityResult must match that value.
        Intent intent = new Intent(activity.context, AddressAddActivity.class);
        activity.startActivityForResult(intent, 1024);
    }
}
