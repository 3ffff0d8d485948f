/*
 * Confirms logout from a dialog. The push alias is first set to an empty string, then a logout
 * request is sent with a new LogoutCallback of the activity, whichever button index was pressed.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.DialogInterface;

import com.loopj.android.http.RequestHandle;

import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.push.AliasManager;

class SettingLogoutDialogListener implements DialogInterface.OnClickListener {

    final SettingActivity activity;

    SettingLogoutDialogListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // 清除alias
        new AliasManager(activity.context).setAlias("");

        // 发起注销请求
        RequestHandle handle = ApiRequests.logout(activity.context, activity.new LogoutCallback(activity.context));
        // The handle is passed to addRequest, so the activity holds on to the in-flight request.
        activity.addRequest(handle);
    }

}
