/*
 * Logs out from the More screen's dialog: clears the push alias first, then sends a logout request
 * whose result goes to the activity's LogoutTask.
 */
package cn.dorvivex.shoppingmall.ui;

import android.content.DialogInterface;

import cn.dorvivex.shoppingmall.MyApplication;
import cn.dorvivex.shoppingmall.net.ApiRequests;
import cn.dorvivex.shoppingmall.push.AliasManager;

import com.loopj.android.http.RequestHandle;

class MoreLogoutDialogListener implements DialogInterface.OnClickListener {

    final MoreActivity activity;

    MoreLogoutDialogListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AliasManager manager = new AliasManager(activity.context);
        manager.setAlias("");
        // push_user_id is read from the app preferences, empty when absent; the handle joins the
        // activity's tracked requests.
        RequestHandle handle = ApiRequests.logoutAccount(activity.context, MyApplication.getPreferences().getString("push_user_id", ""),
                activity.new LogoutTask(activity.context));
        activity.addRequest(handle);
    }
}
