/*
 * Finishes MyQrCodeActivity on any click of the view this listener is set on.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class MyQrCodeBackClickListener implements View.OnClickListener {

    final MyQrCodeActivity activity;

    MyQrCodeBackClickListener(MyQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
