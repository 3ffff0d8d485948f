package cn.dorvivex.shoppingmall.ui;

import android.content.DialogInterface;

import cn.dorvivex.shoppingmall.net.ApiRequests;

import java.util.List;

class GoodsCommentDialogListener implements DialogInterface.OnClickListener {

    final MnGoodsCommentActivity activity;
    final List list;

    GoodsCommentDialogListener(MnGoodsCommentActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Sends list as the reply payload whichever button fires, with the result going to a new
     * SubmitCommentCallback.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiRequests.submitReply(activity.context, list, activity.new SubmitCommentCallback(activity.context));
    }
}
