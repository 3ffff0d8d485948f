/*
 * Closes the register screen when its back view is clicked.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class RegisterBackListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterBackListener(final RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
