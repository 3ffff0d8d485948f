/*
 * Finishes the held FeedBackActivity when the attached view is clicked, closing the feedback
 * screen.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class FeedBackBackListener implements View.OnClickListener {

    final FeedBackActivity activity;

    FeedBackBackListener(FeedBackActivity feedBackActivity) {
        activity = feedBackActivity;
    }

    public void onClick(View v) {
        activity.finish();
    }

}
