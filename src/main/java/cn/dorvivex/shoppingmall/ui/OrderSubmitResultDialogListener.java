/*
 * Closes the order submit result screen when any dialog button is pressed, whatever its index.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.DialogInterface;

class OrderSubmitResultDialogListener implements DialogInterface.OnClickListener {

    final OrderSubmitResultActivity activity;

    OrderSubmitResultDialogListener(final OrderSubmitResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
