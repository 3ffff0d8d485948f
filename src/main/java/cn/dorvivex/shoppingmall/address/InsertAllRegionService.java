/*
 * Runs the region load inside a started service, with no dialog. onStartCommand goes foreground
 * with a notification and starts a RegionLoadTask. When the task reports completion, the service
 * broadcasts a finish action and stops itself, and onDestroy then drops the notification. Each
 * start command launches another load task.
 */
package cn.dorvivex.shoppingmall.address;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import cn.dorvivex.shoppingmall.R;
import cn.dorvivex.shoppingmall.unit.Logger;

/**
 * 将所有的地区列表插入到数据库的服务
 * 这个操作在后台进行,完成后发送广播并停止服务
 */
public class InsertAllRegionService extends Service implements RegionLoadTask.LoadListener {
    public InsertAllRegionService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log("InsertAllRegionService onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("InsertAllRegionService onStartCommand");
        Notification notification = new Notification(R.drawable.ic_launcher, "正在执行初始化操作…", System.currentTimeMillis());
        final PendingIntent pendingIntent = PendingIntent.getService(this, 0, new Intent(), 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentText("正在执行初始化操作…");
        builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle("示例商城").setContentIntent(pendingIntent);
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        // Running in the foreground with a notification keeps the service alive during the load.
        // onDestroy removes the notification.
        startForeground(startId, builder.getNotification());
        // The service passes itself as listener, so onLoadFinished arrives on the main thread
        // after the background work ends.
        new RegionLoadTask(this, false, this).execute();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Logger.log("InsertAllRegionService onDestroy");
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public void onLoadProgress(int position, int total) {
    }

    @Override
    public void onLoadFinished() {
        Logger.log("InsertAllRegionFinish");
        // Receivers use this action to learn that the region tables are filled; it carries no
        // extras.
        sendBroadcast(new Intent("cn.dorvivex.region_inserter_finish"));
        stopSelf();
    }
}
