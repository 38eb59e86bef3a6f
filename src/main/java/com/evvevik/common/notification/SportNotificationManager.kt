/*
 * Keeps one ongoing, silent notification with live workout stats on screen while the app runs in
 * the background. initNotification creates the expanded and collapsed RemoteViews, the builder
 * and, on Android 8.0+, the low-importance channel. updateNotification fills both views from the
 * passed stats and from the heart rate cached by the LiveDataBus observers, then posts under the
 * fixed notificationId. cancel removes that notification. Posting goes through nullable fields, so
 * updates made before initNotification post nothing.
 */
package com.evvevik.common.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.cc.control.LiveDataBus
import com.cc.control.bean.DeviceConnectBean
import com.cc.control.bean.DeviceTrainBO
import com.cc.control.protocol.DeviceConstants
import com.evvevik.common.CommonApp
import com.evvevik.common.R
import com.evvevik.common.utils.DateUtil
import com.evvevik.common.utils.formatDistance
import com.evvevik.common.utils.formatKcal
import com.evvevik.common.utils.getDeviceIcon
import com.v.log.util.logE

import jp.wasabeef.glide.transformations.ColorFilterTransformation

class SportNotificationManager(private val mContext: Context) {

    /**
     * These four fields are rebuilt together by initNotification and stay null until it first
     * runs.
     */
    private var builder: NotificationCompat.Builder? = null
    private var notificationBig: RemoteViews? = null
    private var notificationSmall: RemoteViews? = null
    private var notificationManager: NotificationManager? = null

    // 记录上一次执行的时间
    private var lastExecutionTime: Long = 0

    // 设置限制的时间间隔
    private val EXECUTION_INTERVAL = 1000  // 1 秒

    /**
     * Written by the LiveDataBus observers and read by updateNotification; any value of 0 or below
     * is shown as "--".
     */
    private var heartRate = -1


    /**
     * Display caps: a value above its cap is shown as a fixed string, e.g. deviceTime 600000 is
     * shown as "999:99". MAX_DISTANCE is compared with the raw distance before it is formatted.
     */
    private val MAX_DEVICE_TIME = 599999L
    private val MAX_COUNT = 9999
    private val MAX_DISTANCE = 9999000
    private val MAX_KCAL = 9999


    /**
     * The observers are registered once per instance, when it is constructed, and keep heartRate
     * current between updates.
     */
    init {
        LiveDataBus.with("NOTIFY_DATA_KEY").observeForever { trainBO: DeviceTrainBO ->
            heartRate = trainBO.rate

        }
        LiveDataBus.with("CONNECT_LISTENER_KEY").observeForever { deviceConnectBean: DeviceConnectBean ->
            if (deviceConnectBean.type == "100") {
                // Only for connection events of type "100": the cached rate is cleared only when
                // no connection was requested and none is in progress.
                if (!deviceConnectBean.requestDevice && !deviceConnectBean.connecting) {  //未请求链接心率设备并且不是连接中
                    heartRate = -1
                }
            }
        }
    }


    /**
     * Also called from updateNotification's catch block to rebuild everything after a failure.
     */
    fun initNotification() {
        notificationManager = null
        builder = null
        notificationBig = null
        notificationSmall = null
        notificationBig = RemoteViews(mContext.packageName, R.layout.base_view_notification_big)
        notificationSmall = RemoteViews(mContext.packageName, R.layout.base_view_notification_small)

        notificationManager =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = channelId
        builder = NotificationCompat.Builder(mContext, channelId)
        try {
            val builder = NotificationCompat.Builder(mContext, channelId)
            // The collapsed view uses the small layout and the expanded view uses the big one.
            builder.setCustomContentView(notificationSmall).setCustomBigContentView(notificationBig)
                .setContent(notificationBig)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(false).setColor(Color.BLACK)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setOngoing(true).setOnlyAlertOnce(true)
            // Below Android 8.0 the builder priority keeps the notification quiet; from 8.0 on,
            // the channel importance set below does that.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//8.0以下机型单独设置一下:优先级-1
                builder.priority = NotificationCompat.PRIORITY_LOW
            }
            this.builder = builder

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 通知管道，一些配置，如震动等
                val notificationChannel = NotificationChannel(
                    channelId,
                    "运动数据", NotificationManager.IMPORTANCE_LOW
                )
                notificationChannel.enableLights(false)
                notificationChannel.enableVibration(false)
                // Together with the lights and vibration settings above, this makes the channel
                // silent.
                notificationChannel.setSound(null, null)
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                notificationManager?.createNotificationChannel(notificationChannel)
            }
        } catch (e: Exception) {
            logE("创建失败：$e")
        }
    }


    /**
     * Steps run in order: a foreground check, the throttle, the product filter, formatting,
     * filling both views, then posting.
     */
    fun updateNotification(
        trainType: Int = 0,
        kcal: Float = 0F,
        deviceTime: Long = 0,
        distance: Int = 0,
        count: Int = 0,
        productId: String,
        target: String,
        progress: Int = 0,
    ) {
        try {
            // While the app is in the foreground, the notification is removed instead of updated,
            // and the throttle time is left unchanged.
            if (!CommonApp.activityManger.isAppRunningBackground()) {
                cancel()
                return
            }
            // Throttle example: calls at t=1000 and t=1500 ms skip the second one unless progress
            // is exactly 100. The timestamp is saved before the product filter, so calls for
            // rejected products still use up the one-second window.
            val currentTimeMillis = System.currentTimeMillis()
            // 判断是否多次连续执行
            if ((currentTimeMillis - lastExecutionTime < EXECUTION_INTERVAL) && progress != 100) {
                // 如果是，直接返回，不执行后续代码
                return
            }

            // 更新上一次执行的时间
            lastExecutionTime = currentTimeMillis
            // Only product ids "1", "2", "5", "6" and "10" are shown; every other id returns
            // without posting.
            if (productId != "1" && productId != "2" &&
                productId != "5" && productId != "6" &&
                productId != "10"
            ) {
                return
            }
            // 深色模式用白色文字
            val color = Color.parseColor(
                if (mContext.applicationContext.resources.configuration.uiMode == 33) "#ffffff" else "#131414"
            )

            val showTime = if (deviceTime > MAX_DEVICE_TIME) {
                "999:99"
            } else {
                DateUtil.secondToMS(deviceTime)
            }

            val showDistance =
                if (productId == "10") {
                    if (count > MAX_COUNT) {
                        "9999"
                    } else {
                        count.toString()
                    }
                } else {
                    if (distance > MAX_DISTANCE) {
                        "9999"
                    } else {
                        distance.formatDistance()
                    }
                }
            val subTitle =
                if (productId == "10") {
                    "个数"
                } else {
                    "距离"
                }

            // Float kcal is compared with the Int cap, so 9999.5 is shown as "9999".
            val showKcal: String = if (kcal > MAX_KCAL) {
                "9999"
            } else {
                kcal.formatKcal()
            }

            val showHeartRate: String = if (heartRate > 0) {
                "$heartRate"
            } else {
                "--"
            }

            // Glide loads the icon asynchronously, and the bitmap is set on the RemoteViews
            // whenever it arrives. That can be after this call's notify, so the icon may only
            // appear from a later update.
            notificationBig?.let { notification ->
                //通知栏图标
                Glide.with(mContext).asBitmap().load(getDeviceIcon(productId))
                    .transform(ColorFilterTransformation(color))
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?,
                        ) {
                            notification.setImageViewBitmap(R.id.ivDeviceIcon, resource)
                        }
                    })
                // With an empty target, the progress layout's visibility is not touched here.
                if (target.isNotEmpty()) {  //有目标时显示目标和进度
                    notification.setViewVisibility(R.id.layoutProgress, View.VISIBLE)
                    notification.setTextViewText(R.id.tvTarget, target)
                    // The progress bar maximum is 100, so progress counts as a percentage.
                    notification.setProgressBar(R.id.progressBar, 100, progress, false)
                }
                notification.setTextColor(R.id.tvTime, color)
                notification.setTextColor(R.id.tvDistance, color)
                notification.setTextColor(R.id.tvKcal, color)
                notification.setTextColor(R.id.tvRate, color)
                notification.setTextColor(R.id.tvTimeTitle, color)
                notification.setTextColor(R.id.tvDistanceTitle, color)
                notification.setTextColor(R.id.tvKcalTitle, color)
                notification.setTextColor(R.id.tvRateTitle, color)
                notification.setTextColor(R.id.tvTitle, color)
                notification.setTextColor(R.id.tvTarget, color)

                // For example, trainType 2 gives the title "MERIT定时练-" followed by the device name
                // for productId.
                val trainingTypeText = when (trainType) {
                    1 -> "定距练"
                    2 -> "定时练"
                    else -> "自由训练"
                }
                val title = "MERIT${trainingTypeText}-${
                    DeviceConstants.getDeviceName(
                        productId
                    )
                }"
                notification.setTextViewText(R.id.tvTitle, title)
                notification.setTextViewText(R.id.tvTime, showTime)
                notification.setTextViewText(R.id.tvDistance, showDistance)
                notification.setTextViewText(R.id.tvKcal, showKcal)
                notification.setTextViewText(R.id.tvRate, showHeartRate)
                notification.setTextViewText(R.id.tvDistanceTitle, subTitle)
            }

            // The collapsed view gets the same stats and colours but no icon, title or target.
            notificationSmall?.let { notification ->
                notification.setTextColor(R.id.tvTime, color)
                notification.setTextColor(R.id.tvDistance, color)
                notification.setTextColor(R.id.tvKcal, color)
                notification.setTextColor(R.id.tvRate, color)
                notification.setTextColor(R.id.tvTimeTitle, color)
                notification.setTextColor(R.id.tvDistanceTitle, color)
                notification.setTextColor(R.id.tvKcalTitle, color)
                notification.setTextColor(R.id.tvRateTitle, color)
                notification.setTextViewText(R.id.tvTime, showTime)
                notification.setTextViewText(R.id.tvDistance, showDistance)
                notification.setTextViewText(R.id.tvKcal, showKcal)
                notification.setTextViewText(R.id.tvRate, showHeartRate)
                notification.setTextViewText(R.id.tvDistanceTitle, subTitle)
            }
            // Once set, auto-cancel stays on the builder for every later post until
            // initNotification creates a new builder.
            if (progress >= 100) {
                builder?.setAutoCancel(true)
            }
            builder?.setContentIntent(createIntent())
            // Reusing notificationId replaces the previous notification instead of adding a new
            // one.
            notificationManager?.notify(notificationId, builder?.build())
        } catch (e: Exception) {
            // Recovery removes the notification and rebuilds the state; the data from this failed
            // call is not posted again.
            logE("挂掉了，重新设置通知 $e")
            cancel()
            initNotification()
            e.printStackTrace()
        }
    }


    /**
     * Opens the app's launch intent. Request code 0 and the same intent mean repeated calls map to
     * the same PendingIntent; on Android 12+ only FLAG_IMMUTABLE is passed.
     */
    private fun createIntent(): PendingIntent {
        return PendingIntent.getActivity(
            mContext, 0, mContext.packageManager.getLaunchIntentForPackage(mContext.packageName),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    fun cancel() {
        notificationManager?.cancel(notificationId)
    }

    companion object {
        /**
         * Shared by notify and cancel, so both always target the same single notification.
         */
        val notificationId = 9478
        private const val channelId = "sport_channel"
    }
}
