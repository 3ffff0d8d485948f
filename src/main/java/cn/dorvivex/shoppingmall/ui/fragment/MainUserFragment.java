/*
 * Builds the personal-center screen once and reuses that view whenever onCreateView runs again. On
 * each resume it fetches the user's info if a user is logged in; the reply is parsed with Gson,
 * saved through UserManager and drawn by refreshUserInfo. With no logged-in user it draws the
 * cached userBean instead, or the logged-out state when that is null. A broadcast receiver
 * registered at creation reloads the stored user on the logout action and redraws; onDestroy
 * unregisters it. Clicks go through onClick, which opens each screen only when
 * UserManager.checkLogin passes, except the phone call.
 */
package cn.dorvivex.shoppingmall.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.bean.UserBean;
import cn.dorvivex.shoppingmall.common.UserManager;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.net.JsonResponseHandler;
import cn.dorvivex.shoppingmall.ui.AccountManagerActivity;
import cn.dorvivex.shoppingmall.ui.GoodsCollectActivity;
import cn.dorvivex.shoppingmall.ui.MnOrderActivity;
import cn.dorvivex.shoppingmall.ui.MyAccountActivity;
import cn.dorvivex.shoppingmall.ui.MyQrCodeActivity;
import cn.dorvivex.shoppingmall.ui.MySubordinatesActivity;
import cn.dorvivex.shoppingmall.unit.DensityUtil;
import cn.dorvivex.shoppingmall.unit.ImageLoader;
import cn.dorvivex.shoppingmall.unit.Logger;
import cn.dorvivex.shoppingmall.unit.ToastUtil;
import cn.dorvivex.shoppingmall.zxing.MipcaActivityCapture;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

/**
 * 主界面 ----个人中心
 *
 */
public class MainUserFragment extends BaseHeadFragment implements View.OnClickListener {

    /**
     * Kept across onCreateView calls so the layout is inflated, bound and given listeners only
     * once per fragment instance.
     */
    private View rootView = null;
    private TextView nameView, niNameView, accountTypeView, integralView, redView;
    private ImageView avatarView;
    /**
     * Last user info drawn by refreshUserInfo; null selects the logged-out layout. Set by the info
     * reply and by the logout receiver.
     */
    private UserBean userBean;
    private LogoutReceiver logoutReceiver;
    private LinearLayout userInfoArea;
    private Button orderButton,
            accountButton, // 我的账户
            subordinatesButton, // 我的下级
            collectionButton, // 我的收藏
            qrCodeButton, // 我的二维码
            scanQrCodeButton, // 扫一扫
            callPhoneButton; // 电话
    private String callPhoneNumber;
    Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A reused view can still be attached to the previous container, and adding a view that
        // already has a parent throws IllegalStateException, so it is detached first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_main_user, null);
            // The view returned by the base class replaces rootView, so bindViews and the return
            // value both work on that returned view.
            rootView = addContentView(rootView);
            bindViews(rootView);
            setTitle("我的商城");
            setRightButton("设置", new MainUserSettingListener(this));
            bindClickListeners();
            // Registered only on first inflation, which pairs it with the single unregister in
            // onDestroy.
            logoutReceiver = new LogoutReceiver();
            getActivity().registerReceiver(logoutReceiver, new IntentFilter("cn.dorvivex.f_shop.action.OGOUTlogout"));
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("个人中心");
        // Only a logged-in user causes a network fetch; otherwise the current userBean, possibly
        // set by the logout receiver, is drawn as it is.
        if (UserManager.isLoggedIn()) {
            loadUserInfo();
        } else {
            refreshUserInfo();
        }
    }

    public void loadUserInfo() {
        // The request goes through the base class's addRequest; a successful reply sets userBean
        // and redraws through UserInfoCallback.
        addRequest(ApiRequests.fetchUserInfo(getActivity(), new UserInfoCallback(getActivity())));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 确定已注册广播
        try {
            // The null check covers a fragment whose view was never created; unregisterReceiver
            // throws IllegalArgumentException for a receiver that is not registered, and the catch
            // prints that instead of letting it escape from onDestroy.
            if (null != logoutReceiver) {
                getActivity().unregisterReceiver(logoutReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人中心");
    }

    private void bindClickListeners() {
        // Only these two views are wired here; the other buttons get this listener in bindViews,
        // so both methods must run before every click reaches onClick.
        orderButton.setOnClickListener(this);
        userInfoArea.setOnClickListener(this);
    }

    private void refreshUserInfo() {
        // Every view is filled from the bean; for example rank_name "VIP" shows as "[VIP]". The
        // avatar size is 64dp converted to pixels for the current screen.
        if (userBean != null) {
            nameView.setText(userBean.user_name);
            accountTypeView.setVisibility(View.VISIBLE);
            accountTypeView.setText("[" + userBean.rank_name + "]");
            niNameView.setText(userBean.real_name);
            integralView.setVisibility(View.VISIBLE);
            integralView.setText("积分：" + userBean.pay_points);
            redView.setVisibility(View.VISIBLE);
            redView.setText("红包：¥" + userBean.user_money);
            ImageLoader.displayImage(userBean.portrait,
                    avatarView, (int) DensityUtil.dipToPx(64f, getActivity()));

            // 二维码不可用时,入口隐藏
            if (!TextUtils.isEmpty(userBean.erweima)) {
                // 我的账户
                accountButton.setVisibility(View.VISIBLE);
                // 我的下级
                subordinatesButton.setVisibility(View.VISIBLE);
                // 我的二维码
                qrCodeButton.setVisibility(View.VISIBLE);

            } else {
                // 我的账户
                accountButton.setVisibility(View.GONE);
                // 我的下级
                subordinatesButton.setVisibility(View.GONE);
                // 我的二维码
                qrCodeButton.setVisibility(View.GONE);
            }
        } else {
            // Resets each view the other branch sets, so nothing from a previous user stays on
            // screen after logout.
            nameView.setText("未登录");
            niNameView.setText("");
            integralView.setVisibility(View.GONE);
            accountTypeView.setVisibility(View.GONE);
            redView.setVisibility(View.GONE);
            avatarView.setImageResource(R.drawable.btn_user_center_photo);

            // 我的账户
            accountButton.setVisibility(View.GONE);
            // 我的下级
            subordinatesButton.setVisibility(View.GONE);
            // 我的二维码
            qrCodeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The phone case has no login check, and the scan
        // case also shows a toast when the check fails.
        switch (v.getId()) {
            case R.id.userInfoArea:
                if (UserManager.checkLogin(getActivity())) {
                    // This local intent shadows the field of the same name.
                    Intent intent = new Intent(getActivity(), AccountManagerActivity.class);
                    // The bean is passed as its toString() text, so the receiving activity must
                    // parse whatever that method produces. Until the user info reply arrives, the
                    // stored user stands in.
                    intent.putExtra("bean", (userBean != null ? userBean : UserManager.getUser()).toString());
                    startActivity(intent);
                }
                break;
            case R.id.userOrder:
                if (UserManager.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MnOrderActivity.class));
                }
                break;
            // 我的账户
            case R.id.btn_my_account:
                if (UserManager.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MyAccountActivity.class));
                }
                break;
            // 我的下级
            case R.id.btn_my_subordinates:
                if (UserManager.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MySubordinatesActivity.class));
                }
                break;
            // 我的收藏
            case R.id.btn_my_collection:
                if (UserManager.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), GoodsCollectActivity.class));
                }
                break;
            case R.id.btn_my_qr_code:
                if (UserManager.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MyQrCodeActivity.class));
                }
                break;

            // 扫一扫
            case R.id.btn_scan_qr_code:
                if (UserManager.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MipcaActivityCapture.class));
                } else {
                    ToastUtil.show("请先登录", getActivity());
                }
                break;

            // 电话
            case R.id.btn_call_phone:
                // ACTION_CALL places the call without a dialer confirmation and needs the
                // CALL_PHONE permission; without it startActivity throws SecurityException.
                callPhoneNumber = "4000000000";
                startActivity(new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + callPhoneNumber)));
                break;
            default:
                break;
        }
    }

    /**
     * Response handler for the user info fetch; the progress dialog is turned on in the
     * constructor, so it shows while the request runs.
     */
    class UserInfoCallback extends JsonResponseHandler {

        public UserInfoCallback(Context context) {
            super(context);
            enableProgressDialog();
        }

        @Override
        public void handleString(String data) {
            // The reply is parsed as a UserBean and saved through UserManager before the redraw,
            // so later reads of the stored user, such as the logout receiver's, get this data.
            super.handleString(data);
            Log.e("账号信息", data);
            Gson gson = new Gson();
            userBean = gson.fromJson(data, UserBean.class);
            UserManager.saveUser(userBean);
            refreshUserInfo();
        }
    }

    /**
     * Looks up every view field that refreshUserInfo and onClick use, so it has to run before
     * either. The points and red packet labels get their own listener classes, each given this
     * fragment; the remaining buttons route to onClick.
     */
    private void bindViews(View rootView) {
        avatarView = (ImageView) rootView.findViewById(R.id.avatar);
        nameView = (TextView) rootView.findViewById(R.id.name);
        niNameView = (TextView) rootView.findViewById(R.id.niname);
        orderButton = (Button) rootView.findViewById(R.id.userOrder);
        userInfoArea = (LinearLayout) rootView.findViewById(R.id.userInfoArea);
        // 我的账户
        accountButton = (Button) rootView.findViewById(R.id.btn_my_account);
        // 我的下级
        subordinatesButton = (Button) rootView.findViewById(R.id.btn_my_subordinates);
        // 我的收藏
        collectionButton = (Button) rootView.findViewById(R.id.btn_my_collection);
        // 我的二维码
        qrCodeButton = (Button) rootView.findViewById(R.id.btn_my_qr_code);
        // 扫一扫
        scanQrCodeButton = (Button) rootView.findViewById(R.id.btn_scan_qr_code);
        // 电话
        callPhoneButton = (Button) rootView.findViewById(R.id.btn_call_phone);

        accountTypeView = (TextView) rootView.findViewById(R.id.tv_account_type);
        integralView = (TextView) rootView.findViewById(R.id.tv_integral);
        integralView.setOnClickListener(new MainUserIntegralListener(this));
        redView = (TextView) rootView.findViewById(R.id.tv_red);
        redView.setOnClickListener(new MainUserRecordListener(this));

        // 电话
        callPhoneButton.setOnClickListener(this);
        // 我的账户
        accountButton.setOnClickListener(this);
        // 我的下级
        subordinatesButton.setOnClickListener(this);
        // 我的收藏
        collectionButton.setOnClickListener(this);
        // 我的二维码
        qrCodeButton.setOnClickListener(this);
        // 扫一扫
        scanQrCodeButton.setOnClickListener(this);
    }

    /**
     * Listens for the logout action. On receipt it reloads userBean from whatever UserManager now
     * stores and redraws, so a null user gives the logged-out layout.
     */
    class LogoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("cn.dorvivex.f_shop.action.OGOUTlogout")) {
                Logger.info("onReceive ACTION_LOGOUT");
                userBean = UserManager.getUser();
                refreshUserInfo();
            }
        }
    }
}
