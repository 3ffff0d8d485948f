/*
 * Finishes the held CommissionDetailsActivity when the attached view is clicked, closing the
 * commission details screen.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class CommissionBackListener implements View.OnClickListener {

    final CommissionDetailsActivity activity;

    CommissionBackListener(CommissionDetailsActivity commissionDetailsActivity) {
        activity = commissionDetailsActivity;
    }

    public void onClick(View v) {
        activity.finish();
    }

}
