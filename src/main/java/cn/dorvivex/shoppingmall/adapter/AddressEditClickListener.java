/*
 * Opens the address editor for one row of the address list. It passes that row's address as a JSON
 * string extra and starts the editor for a result with REQUEST_EDIT, so the list activity receives
 * the outcome.
 */
package cn.dorvivex.shoppingmall.adapter;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import cn.dorvivex.shoppingmall.ui.AddressEditActivity;
import cn.dorvivex.shoppingmall.ui.AddressListActivity;

class AddressEditClickListener implements View.OnClickListener {
    final AddressListAdapter holder;
    final int position;
    AddressEditClickListener(AddressListAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Start edit activity
        Intent intent = new Intent(holder.context, AddressEditActivity.class);
        // Gson turns the address into a string for the extra. holder.context must be an
        // AddressListActivity, or the cast below throws ClassCastException.
        intent.putExtra("extras_address", new Gson()
                .toJson(holder.addresses.get(position)));
        ((AddressListActivity) holder.context).startActivityForResult(intent, AddressListActivity.REQUEST_EDIT);
    }
}
