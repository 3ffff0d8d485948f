/*
 * Free-text feedback screen with a hard-coded header title and a back button that closes it. The
 * submit button's listener gets this activity. SubmitCallback shows a toast and finishes the
 * screen when its handleString runs.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

/**
 * Free-text feedback form. Submission is handled by FeedBackSubmitListener.
 */
public class FeedBackActivity extends BaseHeadActivity {

    /**
     * Package-visible, so FeedBackSubmitListener, which is in the same package, can read the text
     * through the activity it receives.
     */
    EditText feedbackInput;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setHeadTitle("意见反馈");
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        feedbackInput = (EditText)findViewById(R.id.feedback);

        submitButton = (Button)findViewById(R.id.submit);
        submitButton.setOnClickListener(new FeedBackSubmitListener(this));
    }

    class SubmitCallback extends JsonResponseHandler {

        public SubmitCallback(Context context) {
            super(context);
            // The text passed here becomes the progress message shown while the request runs.
            this.withMessage("提交中,请稍候...");
        }

        @Override
        public void handleString(String s) {
            super.handleString(s);
            ToastUtil.show("提交成功", context);
            // Qualified with the outer class so that finish closes the activity.
            FeedBackActivity.this.finish();
        }
    }
}
