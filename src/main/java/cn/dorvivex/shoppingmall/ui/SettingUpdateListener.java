/*
 * Receives the Umeng update check result for the settings screen. An available update opens
 * Umeng's update dialog with the returned response. No update, no Wi-Fi and timeout each show a
 * toast, and any other status is ignored.
 */
package cn.dorvivex.shoppingmall.ui;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 更新监听器
 */
class SettingUpdateListener implements UmengUpdateListener {

    final SettingActivity activity;

    SettingUpdateListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 0: // has update
                // The UpdateResponse from the callback is handed straight to the dialog, so it
                // must belong to this check.
                UmengUpdateAgent.showUpdateDialog(activity.context, updateInfo);
                break;
            case 1: // has no update
                Toast.makeText(activity.context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                break;
            case 2: // none wifi
                Toast.makeText(activity.context, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                break;
            case 3: // time out
                Toast.makeText(activity.context, "连接超时，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

}
