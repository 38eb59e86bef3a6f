/*
 * Posts a high-priority notification with a title, text, a stock info icon and an optional tap
 * action, using CommonApp.instance as the context. Each call first makes sure the channel exists
 * on Android 8.0 and later, then builds the notification with NotificationCompat and posts it
 * under the next id from a counter.
 */
package com.evvevik.common.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.evvevik.common.CommonApp

object NotificationHelper {
    /**
     * Post-incremented on every send, so the first notification gets 1000 and the next 1001.
     * Distinct ids keep earlier notifications from being replaced. The counter lives only in
     * memory, so it restarts at 1000 in each new process.
     */
    private var notificationId = 1000

    private const val CHANNEL_ID = "interactive_toast_channel"
    private const val CHANNEL_NAME = "Interactive Toast Notifications"

    /**
     * 1. 在 APP 中创建通知
     * @param title 通知的标题
     * @param content 通知的内容
     * @param pendingIntent PendingIntent 用于处理点击后的逻辑，默认为 null
     */
    fun sendNotification(title: String, content: String, pendingIntent: PendingIntent? = null) {
        // 1. 获取通知管理器
        val notificationManager = CommonApp.instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 2. 创建通知渠道（Android 8.0及以上需要）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                enableLights(true) // 启用灯光提示
                lightColor = Color.BLUE // 设置灯光颜色
                enableVibration(true) // 启用震动
            }
            // Runs on every send. Once a channel with this ID exists, Android keeps its
            // importance, so changing the settings above does not reach devices that already
            // created the channel.
            notificationManager.createNotificationChannel(channel)
        }
        // 3. 构建通知
        val notificationBuilder = NotificationCompat.Builder(CommonApp.instance, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(android.R.drawable.ic_dialog_info) // 设置图标
            .setAutoCancel(true)  // 点击后自动关闭
            .setPriority(NotificationCompat.PRIORITY_HIGH) // 设置优先级
        // 如果传入了 PendingIntent，则设置点击事件
        pendingIntent?.let {
            notificationBuilder.setContentIntent(it)  // 设置点击后的操作
        }
        // 4. 发送通知
        notificationManager.notify(notificationId++, notificationBuilder.build())
    }
}
