/*
 * Lets the user edit their nickname. onCreate prefills the input from the "name" intent extra and
 * wires the submit button to UpdataAccNameSaveListener. When a rename response arrives,
 * NameUpdateCallback toasts the server's message, writes newName into AccountManagerActivity's
 * static username view and closes this screen.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.BaseBean;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import com.google.gson.Gson;

public class UpdataAccNameActivity extends BaseHeadActivity{
	EditText nameInput;
	/**
	 * Must hold the new name before a response is handled, because the callback copies it onto the
	 * account screen.
	 */
	String newName;
	private String currentName;
	private Button submitButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updata_accname);
		setHeadTitle("修改昵称");
        this.setBackListener(new UpdataAccNameFinishListener(this));
        try {
        	// If reading the extra throws, the input is prefilled with an empty string instead.
        	currentName = this.getIntent().getStringExtra("name");
		} catch (Exception e) {
			currentName = "";
		}
        nameInput = (EditText) findViewById(R.id.upname);
        nameInput.setText(currentName);
        this.submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(new UpdataAccNameSaveListener(this));
	}
	/**
	 * 修改用户名接口回传
	 */
	class NameUpdateCallback extends JsonResponseHandler {
        public NameUpdateCallback(Context context) {
            super(context);
            // Passes the wait text to the base handler while the rename request runs.
            withMessage("正在修改昵称,请稍后...");
        }
        @Override
        public void handleString(String response) {
            super.handleString(response);
            // The response is parsed into NameUpdateResult, and its a field is what the toast
            // shows.
            NameUpdateResult result = new Gson().fromJson(response, NameUpdateResult.class);
            ToastUtil.show(result.a, UpdataAccNameActivity.this.context);
            // The account screen is updated through its static view before this activity finishes.
            AccountManagerActivity.usernameView.setText(newName);
            UpdataAccNameActivity.this.finish();
        }
    }
	/**
	 * BaseBean subclass that adds one string, a, read from the rename response.
	 */
	class NameUpdateResult extends BaseBean {
        public String a;
    }

}
