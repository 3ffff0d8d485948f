/*
 * Finishes UpdataAccNameActivity on click, with nothing cleared or returned.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class UpdataAccNameFinishListener implements View.OnClickListener {
    final UpdataAccNameActivity activity;

    UpdataAccNameFinishListener(UpdataAccNameActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
