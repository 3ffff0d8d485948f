/*
 * Finishes MnGoodsCommentActivity on any click of the view this listener is set on.
 */
package cn.dorvivex.shoppingmall.ui;

import android.view.View;

class CommentBackClickListener implements View.OnClickListener {

    final MnGoodsCommentActivity activity;

    CommentBackClickListener(MnGoodsCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
