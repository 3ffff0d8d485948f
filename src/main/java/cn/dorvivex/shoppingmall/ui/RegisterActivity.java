/*
 * Runs phone-number sign-up in two steps: the code button checks the phone and asks the server for
 * an SMS code, and the register button sends phone, password and code to the sign-up API. The
 * phone is captured only when a code is requested, so registration uses that number rather than
 * rereading the input. A successful code request is handed to sendCodeHandler, which with
 * countdownHandler and CountdownRunnable drives the resend countdown held in the shared countdown
 * field. A successful sign-up opens the login screen and closes this one.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class RegisterActivity extends BaseHeadActivity implements
		View.OnClickListener {

	private EditText phoneInput;
	private EditText codeInput;
	private EditText passwordInput;

	private String phone;
	private String code;
	private String password;
	Button sendCodeButton;
	private Button registerButton;
	/**
	 * Seconds left on the resend countdown, starting at 60; CountdownRunnable reads it on every
	 * pass and stops once it is below 1.
	 */
	int countdown = 60;
	/**
	 * Set by submitRegister together with errorView, the first empty field, so focus can move
	 * there; it is reset at the start of each attempt.
	 */
	private boolean hasError = false;
	private View errorView = null;
	private Intent loginIntent;
 	final Handler sendCodeHandler = new RegisterCountdownStartHandler(this);
 	
	final Handler countdownHandler = new RegisterCountdownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_register);
		initViews();
		
		setBackListener(new RegisterBackListener(this));

		setHeadTitle(getString(R.string.title_activity_register));
	}

	private void initViews() {
		phoneInput = (EditText) findViewById(R.id.et_register_phone);
		codeInput = (EditText) findViewById(R.id.et_register_verification_code);
		passwordInput = (EditText) findViewById(R.id.et_register_password);
		// The password input is masked and capped at 16 characters by the length filter.
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				16) });
		passwordInput.setTransformationMethod(PasswordTransformationMethod
				.getInstance());

		sendCodeButton = (Button) findViewById(R.id.btn_register_verification_code);
		sendCodeButton.setOnClickListener(this);

		registerButton = (Button) findViewById(R.id.btn_register);
		registerButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_register_verification_code:
			requestVerifyCode();
			break;
		case R.id.btn_register:
			submitRegister();
			break;
		}
	}

	
	private void requestVerifyCode() {
		phone = phoneInput.getText().toString().trim();
		// An empty phone and a malformed phone get different toasts; only a number that passes
		// isValidPhone triggers the SMS request.
		if ("".equals(phone)) {
			ToastUtil.show("请输入手机号码", this);
		} else if (isValidPhone(phone)) {
			ApiRequests.requestSignupMsg(context, phone, new SendCodeCallback(
					context));
		} else {
			ToastUtil.show("手机号码有误，请检查", this);
		}
	}

	
	private void submitRegister() {
		hasError = false;
		// phone is not read here: it holds the value captured by the last requestVerifyCode call,
		// so it is null, and reported empty, until a code has been requested. The checks run
		// phone, code, password in that order and stop at the first empty one.
		code = codeInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			errorView = phoneInput;
			hasError = true;
			ToastUtil.show("请输入手机号码", this);
		} else if (TextUtils.isEmpty(this.code)) {
			errorView = codeInput;
			hasError = true;
			ToastUtil.show("请输入验证码", this);
		} else if (TextUtils.isEmpty(password)) {
			errorView = passwordInput;
			hasError = true;
			ToastUtil.show("请输入密码", this);
		}
		if (hasError) {
			errorView.requestFocus();
		} else {
			ApiRequests.signUp(context, phone, password, code,
					new RegisterCallback(context));
		}
	}

	
	public boolean isValidPhone(final String phone) {
		// Accepts 11 digits starting with 13 and any digit, 15 and any digit but 4, or 18 and 0 or
		// 5-9, then eight digits: 13812345678 matches, while 15412345678 and the ten-digit
		// 1381234567 do not. The pattern is compiled on every call.
		String regExp = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
		Pattern p = Pattern.compile(regExp);
		Matcher m = p.matcher(phone);
		return m.matches();
	}

	
	/**
	 * Sign-up response handler: on success it shows a toast, opens LogintActivity and finishes
	 * this activity, so Back does not return to the form.
	 */
	class RegisterCallback extends JsonResponseHandler {

		public RegisterCallback(Context context) {
			super(context);

		}

		@Override
		public void onStart() {
			super.onStart();

		}

		@Override
		public void handleObject(JSONObject jo) {
			super.handleObject(jo);
			ToastUtil.show("注册成功", getApplication());
			loginIntent = new Intent(getApplication(), LogintActivity.class);
			startActivity(loginIntent);
			finish();
		}

		@Override
		public void showError(String error) {
			super.showError(error);

		}
	}

	
	/**
	 * SMS-code response handler; it passes a waiting message to withMessage, and on success posts
	 * a what=1 message to sendCodeHandler to start the countdown.
	 */
	class SendCodeCallback extends JsonResponseHandler {

		public SendCodeCallback(Context context) {
			super(context);
			this.withMessage("验证码发送中，请留意");
		}

		@Override
		public void onStart() {
			super.onStart();
		}

		@Override
		public void handleObject(JSONObject jo) {
			super.handleObject(jo);
			Message message = new Message();
			message.what = 1;
			sendCodeHandler.sendMessage(message);

		}

		@Override
		public void showError(String error) {
			super.showError(error);
		}
	}

	
 
	
	/**
	 * Background ticker that posts a what=1 message to countdownHandler once a second for as long
	 * as countdown is at least 1. It never changes countdown itself, so the loop ends only when
	 * other code lowers the field below 1.
	 */
	public class CountdownRunnable implements Runnable {

		@Override
		public void run() {
			while (countdown >= 1) {
				try {
					Thread.sleep(1000);
					Message message = new Message();
					message.what = 1;
					countdownHandler.sendMessage(message);
				} catch (Exception e) {
				}
			}
		}
	}
}
