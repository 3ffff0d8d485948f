/*
 * Closes the address list on click without calling setResult, so a caller waiting for a pick gets
 * RESULT_CANCELED.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class AddressListFinishListener implements View.OnClickListener {
    final AddressListActivity activity;

    AddressListFinishListener(AddressListActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
