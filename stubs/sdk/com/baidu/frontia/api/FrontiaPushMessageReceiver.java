/*
 * Stand-in for the Baidu Frontia push SDK's FrontiaPushMessageReceiver (the real SDK and its push
 * service can't be had here). It turns the broadcasts it receives into the callbacks the app
 * overrides; a notification push is shown as a notification whose click comes back as ACTION_CLICK,
 * as the push service does. Actions and extras of the stand-in:
 *   ACTION_NOTIFICATION: "title", "description", "custom_content"         -> shown; its click -> ACTION_CLICK
 *   ACTION_MESSAGE:  "message", "custom_content"                          -> onMessage
 *   ACTION_CLICK:    "title", "description", "custom_content"             -> onNotificationClicked
 *   ACTION_RECEIVE:  "method" (bind, unbind, set_tags, del_tags, list_tags), "error_code" (int),
 *                    "request_id"; for bind "app_id", "user_id", "channel_id"; for set_tags and
 *                    del_tags "success_tags", "fail_tags"; for list_tags "tags" (string lists)
 */
package com.baidu.frontia.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    public static final String ACTION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";
    public static final String ACTION_NOTIFICATION = "com.baidu.android.pushservice.action.notification.SHOW";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("custom_content"));
        } else if (ACTION_NOTIFICATION.equals(action)) {
            Intent click = new Intent(intent).setAction(ACTION_CLICK).setPackage(context.getPackageName());
            PendingIntent clicked = PendingIntent.getBroadcast(context, 0, click,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification notification = new Notification.Builder(context).setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(intent.getStringExtra("title")).setContentText(intent.getStringExtra("description"))
                    .setContentIntent(clicked).setAutoCancel(true).getNotification();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(0, notification);
        } else if (ACTION_CLICK.equals(action)) {
            onNotificationClicked(context, intent.getStringExtra("title"), intent.getStringExtra("description"),
                    intent.getStringExtra("custom_content"));
        } else if (ACTION_RECEIVE.equals(action)) {
            String method = intent.getStringExtra("method");
            int errorCode = intent.getIntExtra("error_code", 0);
            String requestId = intent.getStringExtra("request_id");
            if ("bind".equals(method)) {
                onBind(context, errorCode, intent.getStringExtra("app_id"), intent.getStringExtra("user_id"),
                        intent.getStringExtra("channel_id"), requestId);
            } else if ("unbind".equals(method)) {
                onUnbind(context, errorCode, requestId);
            } else if ("set_tags".equals(method)) {
                onSetTags(context, errorCode, intent.getStringArrayListExtra("success_tags"),
                        intent.getStringArrayListExtra("fail_tags"), requestId);
            } else if ("del_tags".equals(method)) {
                onDelTags(context, errorCode, intent.getStringArrayListExtra("success_tags"),
                        intent.getStringArrayListExtra("fail_tags"), requestId);
            } else if ("list_tags".equals(method)) {
                onListTags(context, errorCode, intent.getStringArrayListExtra("tags"), requestId);
            }
        }
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
            String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description,
            String customContentString);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
            String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags,
            String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);
}
