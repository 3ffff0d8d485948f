/*
 * Opens ChangePasswordActivity on a click, building the Intent from the account activity's context
 * field and starting it from that same activity.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Intent;
import android.view.View;

class AccountChangePasswordClickListener implements View.OnClickListener {

    final AccountManagerActivity activity;

    AccountChangePasswordClickListener(AccountManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, ChangePasswordActivity.class);
        activity.startActivity(intent);
    }
}
