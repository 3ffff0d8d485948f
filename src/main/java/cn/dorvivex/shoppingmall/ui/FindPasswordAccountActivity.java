/*
 * Resets a forgotten password for an account identified by its phone number and a verification
 * code. sendCode checks that the phone is present and passes PriceFormatter.isPhoneNumber, then
 * requests a code. It also disables the get-code button and starts a thread that sends a what = 1
 * message to a FindPasswordCountdownHandler every second while countdownSeconds is at least 1.
 * submit repeats the phone checks, then requires a code and a new password, and calls
 * ApiRequests.resetPassword. ResetCallback shows a toast and finishes the screen.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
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

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.PriceFormatter;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import org.json.JSONObject;

public class FindPasswordAccountActivity extends BaseHeadActivity {

	/**
	 * Bound to the view with id username in findViews. The phone number doubles as the account
	 * name.
	 */
	private EditText phoneInput;
	private EditText codeInput;
	private EditText passwordInput;
	private Button submitButton;
	/**
	 * Package-visible, so same-package classes such as the countdown handler can reach it.
	 */
	Button getCodeButton;

	/**
	 * Read by the countdown thread each second. It starts at 60, matching the button label.
	 */
	int countdownSeconds = 60;
	/**
	 * Created when the activity object is constructed and given a reference to this activity.
	 */
	final Handler handler = new FindPasswordCountdownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		setContentView(R.layout.activity_find_password_account);
		// The view fields must be filled before the listeners below are attached to them.
		this.findViews();

        setHeadTitle(getString(R.string.title_activity_find_password_account));

		setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

		getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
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

	final void sendCode() {
		String phone = phoneInput.getText().toString().trim();
		View requestFocusView = null;
		boolean cancel = false;
		// Checks run in order and only the first failure is reported. An empty phone gets the
		// empty-field error and never reaches the format check.
		if (TextUtils.isEmpty(phone)) {
			requestFocusView = phoneInput;
			ToastUtil.show(R.string.error_phone_is_empty, context);
			cancel = true;
		} else if (!PriceFormatter.isPhoneNumber(phone)) {
			requestFocusView = this.phoneInput;
			ToastUtil.show(R.string.error_phone_format_wrong, context);
			cancel = true;
		}
		if (cancel) {
			requestFocusView.requestFocus();
		} else {
			// Only reached when both checks pass. If a check fails, no request is sent and the
			// button stays enabled.
			ApiRequests.requestChangePassMsg(context, phone, new SendCodeCallback(context));
			// Disabling the button keeps repeated taps from starting several countdown threads.
			getCodeButton.setEnabled(false);
			getCodeButton.setBackgroundColor(Color.parseColor("#808080"));
            getCodeButton.setTextSize(12);
            getCodeButton.setText("60秒后重新获取");

			// Reset before the thread starts. The thread's loop keeps running while this field is
			// at least 1.
			this.countdownSeconds = 60;
			new Thread(new CountdownRunnable()).start();
		}
	}

	final void submit() {
		String phone = phoneInput.getText().toString().trim();
		// The phone is trimmed but code and password are not. A password of " a" is sent with its
		// leading space, and a code made only of spaces still passes the empty check.
		String code = codeInput.getText().toString();
		String password = passwordInput.getText().toString();
		View requestFocusView = null;
		boolean cancel = false;
		// The same ordering applies as in sendCode, extended with the code and password checks, so
		// the first missing or invalid field gets focus.
		if (TextUtils.isEmpty(phone)) {
			requestFocusView = phoneInput;
			ToastUtil.show(R.string.error_phone_is_empty, context);
			cancel = true;
		} else if (!PriceFormatter.isPhoneNumber(phone)) {
			requestFocusView = phoneInput;
			ToastUtil.show(R.string.error_phone_format_wrong, context);
			cancel = true;
		} else if (TextUtils.isEmpty(code)) {
			requestFocusView = codeInput;
			ToastUtil.show("验证码不能为空", context);
			cancel = true;
		} else if (TextUtils.isEmpty(password)) {
			requestFocusView = passwordInput;
			ToastUtil.show("新密码不能为空", context);
			cancel = true;
		}
		if (cancel) {
			requestFocusView.requestFocus();
		} else {
			ApiRequests.resetPassword(context, phone, code, password, new ResetCallback(context));
		}
	}

	private void findViews() {
		phoneInput = (EditText) findViewById(R.id.username);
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
            ToastUtil.show("密码重置成功", context);
            // Closes without setting a result, unlike the security-question reset screen.
            FindPasswordAccountActivity.this.finish();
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
            // The loop ends only when countdownSeconds falls below 1. Nothing in this class lowers
            // it. Exceptions, including interrupts, are swallowed.
            while (countdownSeconds >= 1) {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    // what = 1 is the message code the handler receives for each tick.
                    msg.what = 1;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                }
            }
        }
    }
}
