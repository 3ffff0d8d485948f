/*
 * A form where a user applies to open a store: contact name, phone, message, QQ, address, store
 * type and store name. The submit button and the done or enter action on the store-name field both
 * call submit. submit trims every field, requires only name and phone, and sends all seven values
 * through ApiRequests.applyStore. When SubmitCallback.handleString runs, it shows a confirmation
 * toast and closes the screen.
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

public class BusinessServerActivity extends BaseHeadActivity {

	private EditText nameInput;
	private EditText phoneInput;
	private EditText messageInput;
	private EditText qqInput;
	private EditText addressInput;
	private EditText storeTypeInput;
	private EditText storeNameInput;
	private Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// This must follow super.onCreate, because BaseHeadActivity places this layout into the
		// content area it finds there.
		setContentView(R.layout.activity_business_server);
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
		// The fields stay null until findViews runs, so this has to happen before the listeners
		// below are attached.
		this.findViews();
        setHeadTitle(getString(R.string.title_activity_business_server));
		this.findViews();
		submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
		storeNameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the keyboard's done action or a hardware Enter key-down. event is
                // null for plain IME actions, hence the null check. Returning true consumes the
                // event, so the submit is not handled twice.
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

	final void submit() {
		String name = nameInput.getText().toString().trim();
		String phone = phoneInput.getText().toString().trim();
		String message = messageInput.getText().toString().trim();
		String qq = qqInput.getText().toString().trim();
		String address = addressInput.getText().toString().trim();
		String storeName = storeNameInput.getText().toString().trim();
		String storeType = storeTypeInput.getText().toString().trim();
		// Only the first missing required field gets a toast: an empty name stops the check before
		// phone is looked at. The other five fields may be empty strings and are sent as they are.
		if (TextUtils.isEmpty(name)) {
			ToastUtil.show("请输入联系姓名", context);
		} else if (TextUtils.isEmpty(phone)) {
			ToastUtil.show("请输入联系方式", this.context);
		} else {
			// Argument order matters: storeType comes before storeName here, the reverse of how
			// they are read above.
			ApiRequests.applyStore(context, name, phone, message, qq, address, storeType, storeName, new SubmitCallback(context));
		}
	}

	private void findViews() {
		nameInput = (EditText) findViewById(R.id.name);
		phoneInput = (EditText) findViewById(R.id.phone);
		messageInput = (EditText) findViewById(R.id.message);
		qqInput = (EditText) findViewById(R.id.qq);
		addressInput = (EditText) findViewById(R.id.address);
		storeTypeInput = (EditText) findViewById(R.id.storeType);
		storeNameInput = (EditText) findViewById(R.id.storeName);
		submitButton = (Button) findViewById(R.id.submit);
	}

    class SubmitCallback extends JsonResponseHandler {

        /**
         * With the progress dialog turned on, the user sees that the submission is in flight.
         */
        public SubmitCallback(Context context) {
            super(context);
            this.enableProgressDialog();
        }

        @Override
        public void handleString(String s) {
            super.handleString(s);
            ToastUtil.show("你的信息已提交", context);
            // Qualified with the outer class because finish must close the activity, not act on
            // the callback.
            BusinessServerActivity.this.finish();
        }
    }
}
