/*
 * Lets a logged-in user change their password using a verification code. The get-code button calls
 * startCountdown. It requests a code for the current account, greys out and disables the button,
 * and starts a thread that sends a message with what = 1 to a ChangePasswordCountdownHandler every
 * second. The thread loop ends only when countdownSeconds drops below 1, and nothing in this class
 * lowers it. submit requires both fields and calls ApiRequests.editPassword with the uid stored in
 * preferences. ResetCallback then logs the user out, opens the login screen and finishes this
 * activity and the account manager activity.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.MyApplication;
import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import org.json.JSONObject;

public class ChangePasswordActivity extends BaseHeadActivity {

    private EditText codeInput;
    private EditText passwordInput;
    private Button submitButton;
    /**
     * Package-visible rather than private, so same-package classes such as the countdown handler
     * can reach it.
     */
    Button getCodeButton;

    /**
     * Read by the countdown thread on each pass. The value 60 matches the "60秒后重新获取" label set on
     * the button.
     */
    int countdownSeconds = 60;
    /**
     * Created when the activity object is constructed, before onCreate, and given a reference to
     * this activity.
     */
    final Handler handler = new ChangePasswordCountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        setContentView(R.layout.activity_change_password);
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setHeadTitle(getString(R.string.title_activity_change_password));
        this.findViews();

        this.initViews();
    }

    private void initViews() {
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCountdown();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                                && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    submit();
                    return true;
                }
                return false;
            }
        });
    }

    final void startCountdown() {
        // The code request is not passed to addRequest, so onDestroy does not cancel it.
        ApiRequests.requestGetPassMsg(context, new SendCodeCallback(context));
        // Disabling the button keeps another tap from starting a second countdown thread while
        // this one runs.
        getCodeButton.setEnabled(false);
        getCodeButton.setBackgroundColor(Color.parseColor("#808080"));
        getCodeButton.setTextSize(12);
        getCodeButton.setText("60秒后重新获取");
        // Reset before the thread starts. The thread's loop keeps running while this field is at
        // least 1.
        countdownSeconds = 60;
        new Thread(new CountdownRunnable()).start();
    }

    final void submit() {
        View requestFocusView = null;
        boolean cancel = false;
        // Neither value is trimmed. A code of a single space is therefore not empty and is sent as
        // typed.
        String code = codeInput.getText().toString();
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            requestFocusView = codeInput;
            ToastUtil.show("验证码不能为空", context);
            cancel = true;
        } else if (TextUtils.isEmpty(password)) {
            requestFocusView = passwordInput;
            ToastUtil.show("新密码不能为空", context);
            cancel = true;
        }
        // Focus moves to the first empty field, which is the code field when both are empty.
        if (cancel) {
            requestFocusView.requestFocus();
        } else {
            // The uid falls back to an empty string when preferences hold none.
            ApiRequests.editPassword(context, MyApplication.getPreferences().getString("uid", ""), code, password, new ResetCallback(context));
        }
    }

    private void findViews() {
        codeInput = (EditText) findViewById(R.id.code);
        passwordInput = (EditText) findViewById(R.id.password);
        getCodeButton = (Button) findViewById(R.id.getcode);
        submitButton = (Button) findViewById(R.id.submit);
    }

    class ResetCallback extends JsonResponseHandler {

        public ResetCallback(Context context) {
            super(context);
            withMessage("请稍候...");
        }

        @Override
        public void handleString(String s) {
            super.handleString(s);
            ToastUtil.show("密码修改成功", context);
            // The session is cleared before the login screen starts. The account manager screen is
            // finished through its static instance field, together with this one, so neither
            // remains behind the login screen.
            UserManager.logout(context);
            startActivity(new Intent(context, LogintActivity.class));
            AccountManagerActivity.instance.finish();
            ChangePasswordActivity.this.finish();
        }
    }

    class SendCodeCallback extends JsonResponseHandler {

        public SendCodeCallback(Context context) {
            super(context);
            withMessage("验证码发送中,请稍候...");
        }

        @Override
        public void handleObject(JSONObject jsonObject) {
            super.handleObject(jsonObject);
            ToastUtil.show("验证码发送成功", context);
        }
    }

    // Posts a tick to the handler every second while the countdown is running.
    public class CountdownRunnable implements Runnable {
        @Override
        public void run() {
            // The loop sleeps one second before each message, so the first tick arrives about a
            // second after the button is pressed. Any exception, including an interrupt, is
            // swallowed and the loop goes on.
            while (countdownSeconds >= 1) {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    // what = 1 marks the message as a countdown tick for the handler.
                    msg.what = 1;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                }
            }
        }
    }
}
