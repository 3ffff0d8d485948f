/*
 * Finishes the held AccountManagerActivity whenever the view it is attached to is clicked, closing
 * that screen.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class AccountBackListener implements View.OnClickListener {

    final AccountManagerActivity activity;

    AccountBackListener(AccountManagerActivity managerActivity) {
        activity = managerActivity;
    }

    public void onClick(View v) {
        activity.finish();
    }

}
