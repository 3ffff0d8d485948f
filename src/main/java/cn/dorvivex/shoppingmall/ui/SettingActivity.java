/*
 * Settings screen whose five buttons share one onClick: update check, cache clearing, feedback,
 * about and logout. The update button's label carries the version name from DensityUtil, and the
 * logout button is shown only if UserManager reports a logged-in user at creation. Logout goes
 * through a confirmation dialog; when LogoutCallback gets a server response, it shows a toast,
 * clears the session through UserManager.logout and closes the screen.
 */
package cn.dorvivex.shoppingmall.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.common.CacheClearTask;
import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.DensityUtil;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import com.umeng.update.UmengUpdateAgent;

public class SettingActivity extends BaseHeadActivity implements
		View.OnClickListener {

	private Button updateButton;

	private Button clearCacheButton;

	private Button feedbackButton;

	private Button aboutButton;

	private Button logoutButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_settinng);
		// findViews runs first because initViews sets text and listeners on the buttons it finds.
		findViews();
		initViews();

	}

	private void initViews() {
		setBackListener(new SettingBackListener(this));
		setHeadTitle(getString(R.string.title_activity_setting));

		updateButton.setText("检查更新（ver" + DensityUtil.getVersionName(context)
				+ "）");
		updateButton.setOnClickListener(this);
		clearCacheButton.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}

	private void findViews() {
		updateButton = (Button) findViewById(R.id.btn_set_up_update);
		clearCacheButton = (Button) findViewById(R.id.btn_set_up_clearCache);
		feedbackButton = (Button) findViewById(R.id.btn_set_up_feedback);
		aboutButton = (Button) findViewById(R.id.btn_set_up_about);
		logoutButton = (Button) findViewById(R.id.btn_logout_account);

		// Login state is checked only once, here, so the logout button's visibility does not
		// change while the screen stays open.
		if (UserManager.isLoggedIn()) {
			logoutButton.setVisibility(View.VISIBLE);
		} else {
			logoutButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_set_up_update:
			// Configures the Umeng update agent to show its own popup when an update is found and
			// not to limit the check to Wi-Fi, with SettingUpdateListener receiving the result.
			UmengUpdateAgent.setUpdateAutoPopup(true);
			UmengUpdateAgent.update(context);
			UmengUpdateAgent.setUpdateOnlyWifi(false);
			UmengUpdateAgent.setUpdateListener(new SettingUpdateListener(this));
			break;
		case R.id.btn_set_up_clearCache:
			try {

				new CacheClearTask(context).execute();

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.btn_set_up_feedback:
			// Feedback requires a logged-in user; otherwise a toast is shown instead.
			if (UserManager.isLoggedIn()) {
				startActivity(new Intent(context, FeedBackActivity.class));
			} else {
				ToastUtil.show("请先登录", context);
			}
			break;
		case R.id.btn_set_up_about:
			startActivity(new Intent(context, GuanYuActivity.class));
			break;
		case R.id.btn_logout_account:
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("您确定要退出当前账号？");
			// A null listener on the negative button just dismisses the dialog; only the positive
			// button runs SettingLogoutDialogListener.
			builder.setNegativeButton("取消", null);
			builder.setPositiveButton("确定", new SettingLogoutDialogListener(this)
					);
			builder.show();
			break;

		}
	}

	class LogoutCallback extends JsonResponseHandler {

		public LogoutCallback(Context context) {
			super(context);
			this.withMessage("正在退出登录,请稍候...");
		}

		@Override
		public void handleString(String content) {

			super.handleString(content);
			ToastUtil.show("成功退出登录", SettingActivity.this.context);
			UserManager.logout(SettingActivity.this.context);
			finish();

		}
	}
}
