/*
 * Runs as a service that posts a persistent notification titled with the app name as soon as it is
 * created; on Android 8.0 and later that notification makes it a foreground service. onCreate
 * calls startForegroundService, which takes its notification from buildNotification, and onDestroy
 * calls stopForegroundService to take it down. The start and stop paths share the notification id
 * 283. The channel flag and the cached manager are per-instance state that only buildNotification
 * uses. Binding hands out a binder whose only job is to return this instance.
 */
package uni.UNIE7FC6F0.view.webscoket;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import uni.UNIE7FC6F0.R;

public class DeviceService extends Service {
    /**
     * Used as the channel's user-visible name; the channel id itself is the package name.
     */
    private static final String NOTIFICATION_CHANNEL_NAME = "backgroundLocation";
    private NotificationManager notificationManager = null;
    /**
     * Only prevents a second channel creation within this instance; a newly created service
     * creates the channel again.
     */
    boolean isCreateChannel = false;

    @Override
    public IBinder onBind(Intent intent) {
        // A fresh binder on each bind call; every one hands back this same service instance.
        return new DeviceService.DeviceBinder();
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // Called here so the notification is up as soon as the service exists, not only once a
        // start command arrives.
        startForegroundService();
    }


    /**
     * 开启前台服务
     */
    private void startForegroundService() {
        //创建通知对象
        Notification notification = buildNotification();
        // Below 8.0 the notification is only posted and not tied to the service, so the service is
        // not promoted to foreground there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android8.0及以上，启用前台服务
            startForeground(283, notification);
        } else {
            //低于android8.0版本
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            //前台服务通知
            notificationManager.notify(283, notification);
        }
    }

    /**
     * 创建前台服务的通知对象
     */
    private Notification buildNotification() {
        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The builder below must use this same id, or on 8.0 and later the notification would
            // point to no channel.
            String channelId = getPackageName();
            //通知渠道只创建一次
            if (!isCreateChannel) {
                @SuppressLint("WrongConstant")
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);// 是否启用通知指示灯
                notificationChannel.setLightColor(Color.RED); // 指示灯颜色
                notificationChannel.setShowBadge(true); // 是否在久按桌面图标时显示此渠道的通知
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            // The pre-8.0 builder takes no channel parameter.
            builder = new Notification.Builder(getApplicationContext());
        }

        //绑定通知标题图标
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在后台运行")
                .setContentIntent(PendingIntent.getActivity(this, 0,
                        getPackageManager().getLaunchIntentForPackage(getPackageName()),
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                                : PendingIntent.FLAG_UPDATE_CURRENT))
                .setWhen(System.currentTimeMillis());
        return builder.build();
    }

    /***
     * 关闭前台服务
     */
    private void stopForegroundService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the notification, not just the foreground state.
            stopForeground(true);
        } else {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Must use the same id 283 as the notify call, or the pre-8.0 notification would stay
            // up.
            notificationManager.cancel(283);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForegroundService();
    }
    /**
     * Returns the outer service object itself, so a bound caller in the same process works with
     * the live instance.
     */
    private class DeviceBinder extends Binder {
        public DeviceService getService() {
            return DeviceService.this;
        }
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, and it may then
        // call this with a null intent; the intent is ignored here, and onCreate reposts the
        // notification.
        return START_STICKY;
    }


}
