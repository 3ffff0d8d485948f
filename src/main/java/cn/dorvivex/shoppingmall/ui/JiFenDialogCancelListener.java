/*
 * Dialog button handler built from the exchange callback: whichever button it is bound to, a tap
 * finishes the activity that callback holds.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.DialogInterface;

class JiFenDialogCancelListener implements  DialogInterface.OnClickListener{

    final MnJiFenDuiHuanActivity.ExchangeCallback parent;

    JiFenDialogCancelListener(MnJiFenDuiHuanActivity.ExchangeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.finish();
    }
}
