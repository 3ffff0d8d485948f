/*
 * Holds the comment activity so a click can reach it; nothing is sent from this class, as
 * confirming and submitting stay with the activity.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

/**
 * Submit button hands control to the activity's showCommentConfirm.
 */
class CommentSubmitClickListener implements View.OnClickListener {

    final MnGoodsCommentActivity activity;

    CommentSubmitClickListener(MnGoodsCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCommentConfirm();
    }
}
