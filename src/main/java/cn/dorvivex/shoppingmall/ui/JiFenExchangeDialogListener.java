/*
 * Dialog button handler that starts the exchange by calling submitExchange on
 * MnJiFenDuiHuanActivity; any further work happens there.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.DialogInterface;

class JiFenExchangeDialogListener implements DialogInterface.OnClickListener {

    final MnJiFenDuiHuanActivity activity;

    JiFenExchangeDialogListener(MnJiFenDuiHuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.submitExchange();
    }
}
