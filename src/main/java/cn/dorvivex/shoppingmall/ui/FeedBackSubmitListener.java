/*
 * Validates the feedback text on click and, when it is non-empty, sends it through
 * ApiRequests.addMessage with the activity's SubmitCallback; empty input shows a toast and moves
 * focus back to the field.
 */
package cn.dorvivex.shoppingmall.ui;

import android.text.TextUtils;
import android.view.View;

import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

class FeedBackSubmitListener implements View.OnClickListener {

    final FeedBackActivity activity;

    FeedBackSubmitListener(FeedBackActivity feedBackActivity) {
        activity = feedBackActivity;
    }

    public void onClick(View v) {
        View focusView = null;
        boolean cancel = false;
        
        // 验证反馈内容
        String content = activity.feedbackInput.getText().toString().trim();
        // Because the text is trimmed first, whitespace-only input counts as empty here.
        if(TextUtils.isEmpty(content)) {
            focusView = activity.feedbackInput;
            cancel = true;
            ToastUtil.show("反馈意见不能为空!", activity.context);
        } 
        
        if (cancel) {
            focusView.requestFocus();
        } else {
            ApiRequests.addMessage(activity.context, content,
                    activity.new SubmitCallback(activity.context));
        }
    }

}
