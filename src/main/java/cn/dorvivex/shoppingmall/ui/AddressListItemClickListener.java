/*
 * Handles a tap on an address row; only in pick mode does it return that address to the caller and
 * close the list, otherwise it just logs.
 */
package cn.dorvivex.shoppingmall.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.dorvivex.shoppingmall.unit.Logger;

class AddressListItemClickListener implements AdapterView.OnItemClickListener {
    final AddressListActivity activity;

    AddressListItemClickListener(AddressListActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.log("mList i" + position);
        // The list was opened to pick an address and return it
        if (activity.mode == AddressListActivity.MODE_PICK) {
            Intent intent = new Intent();
            // The address goes back as its toString() text under the key extras_address, not as a
            // parcelled object, and RESULT_OK tells the caller a pick was made.
            intent.putExtra("extras_address", activity.adapter.addresses.get(position).toString());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
