/*
 * Login screen that validates the two fields and calls ApiRequests.signIn. On success it stores
 * the session, broadcasts the login, uploads any locally stored cart, sets the push alias to the
 * user id and finishes with RESULT_OK. A registration started from here reports back through
 * onActivityResult with REQUEST_CODE_REGISTER. A successful registration ends this screen the same
 * way, without a new sign-in request.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.dorvivex.shoppingmall.MyApplication;
import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.bean.UserBean;
import cn.dorvivex.shoppingmall.common.ShopCartManager;
import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.mnbean.LoginBean;
import cn.dorvivex.shoppingmall.mnbean.LoginSessionBean;
import cn.dorvivex.shoppingmall.push.AliasManager;
import cn.dorvivex.shoppingmall.unit.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import org.json.JSONObject;

public class LogintActivity extends BaseHeadActivity {
    /**
     * Request codes for the registration and password-recovery screens; only REQUEST_CODE_REGISTER
     * is handled in onActivityResult.
     */
    public static final int REQUEST_CODE_REGISTER = 111;
    public static final int REQUEST_CODE_FIND_PASSWORD = 112;
    private EditText usernameEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private Button findPasswordButton;
    private Button registerButton;
    /**
     * Replaced by the session from each successful login response.
     */
    LoginSessionBean session = new LoginSessionBean();

    private void initViews() {
        this.usernameEdit = (EditText) this.findViewById(R.id.username);
        this.passwordEdit = (EditText) this.findViewById(R.id.password);
        this.loginButton = (Button) this.findViewById(R.id.login);
        this.findPasswordButton = (Button) this
                .findViewById(R.id.findPassword);
        this.registerButton = (Button) this.findViewById(R.id.register);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        this.context = this;
        this.initViews();
        this.setBackListener(new LogintBackClickListener(this));
        this.setHeadTitle(this.getString(R.string.title_activity_logint));
        this.passwordEdit
                .setOnEditorActionListener(new LoginEditorActionListener(this));
        this.registerButton.setOnClickListener(new LoginRegisterClickListener(
                this));
        this.loginButton.setOnClickListener(new LoginSubmitClickListener(this));
        this.findPasswordButton
                .setOnClickListener(new LoginFindPasswordClickListener(this));
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled registration, or a result for any other request code, leaves this screen
        // open.
        if (requestCode == REQUEST_CODE_REGISTER) {
            if (resultCode == RESULT_OK) {
                this.setResult(RESULT_OK);
                // The local cart is submitted only when it holds items and UserManager reports a
                // logged-in user.
                if ((ShopCartManager.loadLocalCart().size() > 0) && UserManager.isLoggedIn()) {
                    ShopCartManager.submitLocalCart(context);
                }

                UserManager.sendLoginBroadcast(context);
                this.finish();
            }
        }
    }

    /**
     * The fields are not trimmed. The username is checked first, so with both fields empty only
     * the account error is shown and the focus goes to the username field; the request is sent
     * only when both fields are non-empty.
     */
    final void attemptLogin() {
        String username = this.usernameEdit.getText().toString();
        String password = this.passwordEdit.getText().toString();
        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(username)) {
            focusView = this.usernameEdit;
            cancel = true;
            ToastUtil.show(R.string.error_account_is_empty,
                   context);
        } else if (TextUtils.isEmpty(password)) {
            focusView = this.passwordEdit;
            cancel = true;
            ToastUtil.show(R.string.error_password_is_empty,
                    context);
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            ApiRequests.signIn(context, username, password,
                    new LoginCallback(this.context));
        }
    }

    class LoginCallback extends JsonResponseHandler {
        public LoginCallback(Context context) {
            super(context);
            // Enabled in the constructor, before the handler is passed to signIn.
            this.enableProgressDialog();
        }

        @Override
        public void handleObject(JSONObject response) {

            super.handleObject(response);
            // fastjson parses the response text into a LoginBean, with LoginBeanType supplying the
            // target type.
            LoginBean loginBean = JSON.parseObject(response.toString(), new LoginBeanType(this), new Feature[0]);

            session = loginBean.getSession();
            // Only uid and sid from the session are copied into the stored UserBean.
            UserBean user = new UserBean();
            user.uid = session.getUid();
            user.sid = session.getSid();
            UserManager.saveUser(user);
            // The uid is also written to the application preferences under the key "uid"; commit
            // writes synchronously.
            MyApplication.getPreferences().edit().putString("uid", session.getUid()).commit(); // 保存
            UserManager.sendLoginBroadcast(LogintActivity.this.context);
            // RESULT_OK is set before finish so the calling screen learns of the login.
            LogintActivity.this.setResult(RESULT_OK);
            if ((ShopCartManager.loadLocalCart().size() > 0) && UserManager.isLoggedIn()) {
                ShopCartManager.submitLocalCart(LogintActivity.this.context);
            }

            // 绑定别名
            AliasManager aliasManager = new AliasManager(LogintActivity.this.context);
            aliasManager.setAlias(user.uid);

            LogintActivity.this.finish();
        }
    }
}
