/*
 * A started service that, on creation, posts a notification and, from Android 8.0 on, also makes
 * itself a foreground service with it; on destruction it removes that notification again. register
 * and unregister only send a start or stop intent for this class through the context they are
 * given, so they never touch this instance's own state. onCreate runs startForegroundService,
 * which gets its notification from buildNotification, and onDestroy runs stopForegroundService.
 * Binding returns a DeviceBinder that hands back the running instance.
 */
package com.evvevik.device

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.evvevik.common.interfaces.IOrderService

/**
 * 设备训练时的前台服务：训练页面开着时让应用在后台继续收设备数据。
 * Started as an Android service by the training screens; the instance DRouter hands out under the
 * alias "DeviceService" (made with the no-argument constructor, not attached to a context) only
 * starts and stops it for the given context.
 */
class DeviceService : Service(), IOrderService {

    /**
     * Set after the channel is created so later notifications from this instance skip that step; a
     * new service instance starts with false and creates the channel again.
     */
    private var isCreateChannel = false

    override fun register(context: Context) {
        context.startService(Intent(context, DeviceService::class.java))
    }

    override fun unregister(context: Context) {
        context.stopService(Intent(context, DeviceService::class.java))
    }

    override fun onBind(intent: Intent?): IBinder = DeviceBinder()

    override fun onCreate() {
        super.onCreate()
        startForegroundService()
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, and onCreate then
     * posts the notification again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        super.onDestroy()
        stopForegroundService()
    }

    /** 开启前台服务（8.0 以下作为普通通知） */
    private fun startForegroundService() {
        val notification = buildNotification()
        // Below 8.0 the service only posts an ordinary notification and is not promoted to the
        // foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NOTIFICATION_ID, notification)
        } else {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(NOTIFICATION_ID, notification)
        }
    }

    private fun buildNotification(): Notification {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the package name, so the builder below and the channel created
            // here always agree.
            val channelId = packageName
            if (!isCreateChannel) {
                val channel = NotificationChannel(channelId, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
                channel.enableLights(true)
                channel.lightColor = Color.RED
                channel.setShowBadge(true)
                (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
                isCreateChannel = true
            }
            Notification.Builder(applicationContext, channelId)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(applicationContext)
        }
        // Null when the package has no launch activity; then no content intent is set and tapping
        // the notification opens nothing.
        val launch = packageManager.getLaunchIntentForPackage(packageName)
        return builder.setSmallIcon(R.mipmap.app_ic_launcher)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("正在后台运行")
            .setContentIntent(launch?.let { PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) })
            .setWhen(System.currentTimeMillis())
            .build()
    }

    /** 关闭前台服务 */
    private fun stopForegroundService() {
        // The true argument removes the notification together with leaving the foreground state;
        // below 8.0 the notification is cancelled by its id instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            @Suppress("DEPRECATION")
            stopForeground(true)
        } else {
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
        }
    }

    inner class DeviceBinder : Binder() {
        fun getService(): DeviceService = this@DeviceService
    }

    private companion object {
        /**
         * One id for notify, startForeground and cancel, so the stop path removes exactly the
         * notification the start path posted.
         */
        const val NOTIFICATION_ID = 283
        const val NOTIFICATION_CHANNEL_NAME = "backgroundLocation"
    }
}
