/*
 * Sets a new password for an account after its two security questions are answered. The launching
 * intent supplies the username and both question texts under the EXTRA_ keys, and they are shown
 * in text views. submit checks the password, its repeat and both answers in that order. It then
 * calls ApiRequests.resetPasswordApp with the username read back from its view. ResetCallback
 * shows a toast, sets RESULT_OK and finishes, so a caller that used startActivityForResult
 * receives RESULT_OK.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.os.Bundle;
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
import cn.dorvivex.shoppingmall.unit.ToastUtil;

public class FindPasswordSetPasswordActivity extends BaseHeadActivity {

	/**
	 * These are the extra keys a launching intent has to fill for this screen to show its username
	 * and questions.
	 */
	public static final String EXTRA_USERNAME = "extras_username";
	public static final String EXTRA_QUESTION_1 = "extras_question_1";
	public static final String EXTRA_QUESTION_2 = "extras_question_2";

	private TextView usernameView;
	private EditText passwordInput;
	private EditText passwordRepeatInput;
	private TextView question1View;
	private EditText answer1Input;
	private TextView question2View;
	private EditText answer2Input;
	private Button submitButton;

	private String username;
	private String question1;
	private String question2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		setContentView(R.layout.activity_find_password_set_password);
		this.findViews();

        setHeadTitle(getString(R.string.title_activity_find_password_set_password));
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

		submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

		// Done or Enter on the last answer field submits. event is null for plain IME actions,
		// hence the null check.
		answer2Input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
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

		// The launching intent must carry extras, because getExtras returns null otherwise and
		// these calls would throw. A missing key gives null.
		username = getIntent().getExtras().getString(EXTRA_USERNAME);
		question1 = getIntent().getExtras().getString(EXTRA_QUESTION_1);
		question2 = getIntent().getExtras().getString(EXTRA_QUESTION_2);

		usernameView.setText(username);
		question1View.setText(question1);
		question2View.setText(question2);
	}

	final void submit() {
		// The username sent to the server is taken from the view and trimmed, not from the
		// username field.
		String username = this.usernameView.getText().toString().trim();
		// Passwords are compared untrimmed, so "abc" and "abc " count as different and fail the
		// repeat check.
		String password = this.passwordInput.getText().toString();
		String passwordRepeat = passwordRepeatInput.getText().toString();
		String question1 = question1View.getText().toString().trim();
		String answer1 = answer1Input.getText().toString().trim();
		String question2 = question2View.getText().toString().trim();
		String answer2 = answer2Input.getText().toString().trim();
		View requestFocusView = null;
		boolean cancel = false;
		// Only the first failing check is reported, and focus moves to that field.
		if (TextUtils.isEmpty(password)) {
			requestFocusView = this.passwordInput;
			ToastUtil.show(R.string.error_password_is_empty, context);
			cancel = true;
		} else if (!password.equals(passwordRepeat)) {
			requestFocusView = this.passwordRepeatInput;
			ToastUtil.show(R.string.error_repeat_password_no_same, context);
			cancel = true;
		} else if (TextUtils.isEmpty(answer1)) {
			requestFocusView = answer1Input;
			ToastUtil.show("密保答案不能为空", context);
			cancel = true;
		} else if (TextUtils.isEmpty(answer2)) {
			requestFocusView = answer2Input;
			ToastUtil.show("密保答案不能为空", context);
			cancel = true;
		}
		if (cancel) {
			requestFocusView.requestFocus();
		} else {
			// Only the username, the new password and the two answers are sent. The question texts
			// are not part of the request.
			ApiRequests.resetPasswordApp(context, username, password, answer1, answer2, new ResetCallback(context));
		}
	}

	private void findViews() {
		usernameView = (TextView) findViewById(R.id.username);
		passwordInput = (EditText) findViewById(R.id.password);
		passwordRepeatInput = (EditText) findViewById(R.id.passwordRepeat);
		question1View = (TextView) findViewById(R.id.question1);
		answer1Input = (EditText) findViewById(R.id.answer1);
		question2View = (TextView) findViewById(R.id.question2);
		answer2Input = (EditText) findViewById(R.id.answer2);
		submitButton = (Button) findViewById(R.id.submit);
	}

    class ResetCallback extends JsonResponseHandler {

        public ResetCallback(Context context) {
            super(context);
            // The progress dialog stays up while the reset request runs.
            enableProgressDialog();
        }

        @Override
        public void handleString(String s) {
            super.handleString(s);
            ToastUtil.show("您的密码已修改", context);
            // setResult has to come before finish so the result is delivered with this activity's
            // close.
            setResult(RESULT_OK);
            FindPasswordSetPasswordActivity.this.finish();
        }
    }
}
