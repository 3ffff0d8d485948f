/*
 * Shows a "more" menu whose buttons lead to settings, business service, help and about pages, plus
 * a logout that must be confirmed. onResume rechecks the login state each time the screen returns
 * and shows the logout button only while a user is logged in. LogoutTask is the response handler
 * for the server-side logout. A parsed reply shows a success toast, while onFinish clears the
 * local session and closes the screen; that cleanup is not tied to handleObject running.
 */
package cn.dorvivex.shoppingmall.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.common.NavigationHelper;
import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import org.json.JSONObject;

public class MoreActivity extends BaseHeadActivity implements View.OnClickListener {
    private Button settingButton;
    private Button helpButton;
    private Button aboutButton;
    private Button markButton;
    private Button logoutButton;
    private Button businessButton;

    private void initViews() {
        settingButton = (Button) findViewById(R.id.setting);
        helpButton = (Button) findViewById(R.id.helpe);
        aboutButton = (Button) findViewById(R.id.about);
        markButton = (Button) findViewById(R.id.mark);
        logoutButton = (Button) findViewById(R.id.logout);
        businessButton = (Button) findViewById(R.id.business);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is a field of the base class; it is set before any listener uses it to build
        // intents or the dialog.
        context = this;
        setContentView(R.layout.activity_more);
        initViews();
        setClickListeners();
        setHeadTitle(getString(R.string.title_activity_more));
        setBackListener(new MoreBackClickListener(this));
    }

    /**
     * markButton gets no listener, and onClick has no case for it, so a tap on it does nothing
     * here.
     */
    private void setClickListeners() {
        logoutButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        businessButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UserManager.isLoggedIn()) {
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.GONE);}}

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view. Help and about open a web page through
        // NavigationHelper, with 帮助 or 关于 as the page title.
        switch (v.getId()) {
            case R.id.setting:
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.business:
                startActivity(new Intent(context, BusinessServerActivity.class));
                break;
            case R.id.helpe:
                NavigationHelper.openWebUrl(context, "帮助", "http://shop.example/apis/help.html");
                break;
            case R.id.about:
                NavigationHelper.openWebUrl(context, "关于", "http://shop.example/apis/about.html");
                break;
            // Logout needs confirmation. Only the positive button logs out (at the server, then
            // locally) and closes this screen; cancel does nothing.
            case R.id.logout:
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("您确定要退出当前账号？");
                // A null listener means the negative button only dismisses the dialog.
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("确定", new MoreLogoutDialogListener(this));
                builder.show();
                break;
        }
    }


    /**
     * The progress dialog cannot be cancelled, so the user cannot dismiss it while the logout
     * request is running.
     */
    class LogoutTask extends JsonResponseHandler {
        public LogoutTask(Context context) {
            super(context);
            enableProgressDialog();
            setCancelable(false);
        }

        @Override
        public void handleObject(JSONObject jsonObject) {
            super.handleObject(jsonObject);
            ToastUtil.show("成功退出登录", MoreActivity.this.context);
        }

        /**
         * The local session is cleared before finish(), so any screen shown next already sees the
         * user as logged out.
         */
        @Override
        public void onFinish() {
            super.onFinish();
            UserManager.logout(MoreActivity.this.context);
            MoreActivity.this.finish();
        }
    }
}
