/*
 * Tracks the app's activities through an Application.ActivityLifecycleCallbacks object and offers
 * queries and finishing helpers built on that tracking. The callbacks fill two LinkedHashMaps
 * keyed by activity class name in creation order, keep a count of started activities and remember
 * the resumed one. The other methods read these maps to find the top activity, test whether given
 * screens exist, or finish activities after a reference one. Stopping the last started activity
 * posts a 300 ms delayed check that any later start or stop cancels; only that check marks the app
 * as backgrounded, posts to LiveDataBus, may switch MusicService and informs
 * BluetoothManagerUtils.
 */
package com.evvevik.common.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.cc.control.LiveDataBus
import com.evvevik.common.MusicService
import com.evvevik.track.tagExposure
import com.v.log.util.log
import com.v.log.util.logI
import com.v.log.util.logSave

class ActivityManger {
    /**
     * Number of activities between onStart and onStop; the clamp in onActivityStopped keeps it at
     * zero or above.
     */
    private var activityCounter = 0
    /**
     * Class name of the most recently started activity; only onActivityStarted writes it, so it
     * still names that screen after the app goes to the background.
     */
    var topActivityName: String = ""
        private set
    /**
     * Activity between onResume and onPause, or null; getTopActivity and topActivity fall back to
     * activityList when it is null.
     */
    private var currentActivity: Activity? = null
    /**
     * Maps each tracked class name to itself, so it works as a set of names; entries are added and
     * removed together with activityList.
     */
    private var activityMap = LinkedHashMap<String, String>()
    /**
     * Live activity per class name in insertion order; a second instance of the same class
     * replaces the value but keeps the key's first position, since re-inserting a LinkedHashMap
     * key does not reorder it.
     */
    private var activityList = LinkedHashMap<String, Activity>()
    /**
     * Last multi-window state seen, so checkWindowMode reports only changes.
     */
    private var isInMultiWindowMode = false

    // 标记应用是否在后台运行
    private var appRunningBackground = true

    // 使用Handler来延迟处理后台检测
    private val mainHandler = Handler(Looper.getMainLooper())

    // 控制后台音乐播放状态，记录音乐播放或者停止的状态，防止重复播放或者停止
    private var isPlay = true

    /**
     * Screens that isConnectFinishActivity looks for and that finishActivitiesAfterConnectFinish
     * keeps when it clears newer activities.
     */
    private val connectFinishActivityList = listOf(
        "com.evvevik.player.VideoPlayerActivity",
        "com.evvevik.device.sportviews.TrainModelActivity",
        "uni.UNIE7FC6F0.view.video.LivePortActivity",
        "uni.UNIE7FC6F0.view.video.LiveScuffleActivity",
        "com.evvevik.course.course.CourseDetailActivity",
        "com.evvevik.home.music.MusicDetailsActivity",
        "com.evvevik.course.course.CourseMoreListActivity",
        "com.evvevik.home.heart.HeartCourseDetailsActivity"
    )

    /**
     * Screens whose start and stop are reported to BluetoothManagerUtils and that may switch
     * MusicService on backgrounding; isTrainActivity uses its own list, which also holds a
     * flutter_middleware motion screen.
     */
    private val trainActivityList = listOf(
        "com.evvevik.player.VideoPlayerActivity",
        "com.evvevik.device.RateActivity",
        "uni.UNIE7FC6F0.view.video.LiveScuffleActivity",
        "com.evvevik.device.sportviews.DeviceTrainActivity",      //自由训练
        "com.evvevik.player.route.RouteTrainActivity",
        "com.evvevik.heartrate.heart.HeartTrainActivity",      //心率训练
    )

    init {
        // Only this line and the background check write isPlay; once the check sets it to false,
        // later backgrounding in this instance never switches the music again.
        isPlay = mmkvGet("MMKV_BACKGROUND_PLAY", true)
    }

    // 提供获取应用后台状态的方法
    fun isAppRunningBackground(): Boolean {
        // Starts as true; each start sets it to false, and only the delayed check in
        // onActivityStopped sets it back after confirming the counter is zero.
        return appRunningBackground
    }

    /**
     * Filled only after this object is registered with the Application; lifecycle callbacks and
     * mainHandler both run on the main thread, so the counter is read and written on one thread.
     */
    val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Keyed by class name, so a second instance of the same class overwrites the first
                // one's entry.
                activityMap[activity.javaClass.name] = activity.javaClass.name
                activityList[activity.javaClass.name] = activity
                checkWindowMode(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                // Clearing the handler drops a pending background check, so a stop followed
                // quickly by a start never reports background.
                activityCounter++
                appRunningBackground = false

                // 取消所有待处理的后台检测消息
                mainHandler.removeCallbacksAndMessages(null)
                topActivityName = activity.javaClass.name
                // A count of 1 means no other activity was started, as on a cold start or a return
                // from background; if the app leaves and returns within 300 ms, this branch still
                // posts false though true was never posted.
                if (activityCounter == 1) {
                    // 从后台回到前台
                    LiveDataBus.postValue("BACKGROUND_AUTO_CONNECT_KEY", false)

                    "ActivityManger:${activity.javaClass.name}前台".log()
                    //设置前台
                    if (trainActivityList.contains(activity.javaClass.name)) {
                        BluetoothManagerUtils.setAppRunningBackground(false)
                    }
                }
                // Screens from the flutter_middleware package are also logged with logI.
                if (activity.javaClass.name.contains("com.evvevik.flutter_middleware")) {
                    activity.javaClass.name.logI()
                }
            }

            override fun onActivityStopped(activity: Activity) {
                // Clamped so a stop without a counted start cannot drive the counter below zero.
                activityCounter = (activityCounter - 1).coerceAtLeast(0)

                // 取消可能存在的旧检测任务
                mainHandler.removeCallbacksAndMessages(null)

                // 延迟300ms后检测是否应用真正进入后台
                // 这个延迟可以避免因Activity短暂的状态切换导致的误判
                mainHandler.postDelayed({
                    // 二次验证确保没有新的Activity启动
                    if (activityCounter == 0) {
                        // The lambda captures the activity that stopped last, so the class-name
                        // checks below test the screen the user left.
                        appRunningBackground = true
                        "ActivityManger:${activity.javaClass.name}后台".log()
                        // 应用已进入后台
                        LiveDataBus.postValue("BACKGROUND_AUTO_CONNECT_KEY", true)

                        // Switching needs both isPlay and the MMKV_BACKGROUND_VOICE setting, which
                        // defaults to true.
                        if (isPlay && mmkvGet("MMKV_BACKGROUND_VOICE", true)) {
                            if (trainActivityList.contains(activity.javaClass.name)) {
                                // return@postDelayed leaves the whole lambda, so when this branch
                                // is reached for HeartTrainActivity the BluetoothManagerUtils
                                // background call below is skipped too.
                                if (activity.javaClass.name == "com.evvevik.heartrate.heart.HeartTrainActivity") return@postDelayed
                                // Asks MusicService for the switch_background action through
                                // startService.
                                val serviceIntent = Intent(activity, MusicService::class.java)
                                serviceIntent.action = "switch_background"
                                activity.startService(serviceIntent)
                                isPlay = false
                            }
                        }
                        //设置后台
                        if (trainActivityList.contains(activity.javaClass.name)) {
                            BluetoothManagerUtils.setAppRunningBackground(true)
                        }
                    }
                }, 300) // 300ms防抖时间，可以根据实际需要调整
            }

            // Checked again on resume because the window mode can change while an activity stays
            // alive.
            override fun onActivityResumed(activity: Activity) {
                // 检测窗口模式变化（小窗模式）
                checkWindowMode(activity)
                // 记录当前resumed的Activity
                currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {
                // Only the recorded activity is cleared, so a pause arriving after another
                // activity resumed leaves that one in place.
                if (currentActivity === activity) {
                    currentActivity = null
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Keyed by class name, so the class's entry is dropped only when the destroyed
                // instance is the tracked one, or when no instance is tracked any more.
                val tracked = activityList[activity.javaClass.name]
                if (tracked == null || tracked === activity) {
                    // Both maps lose the key in the same case, keeping their key sets equal.
                    activityList.remove(activity.javaClass.name)
                    activityMap.remove(activity.javaClass.name)
                }
            }
        }

    /**
     * 获取当前处于前台（resumed）的Activity
     */
    fun getTopActivity(): Activity {
        // Falls back to the newest entry in creation order; unlike topActivity, values.last()
        // throws NoSuchElementException when nothing is tracked.
        return currentActivity ?: activityList.values.last() // 如果没有resumed的，返回最后一个
    }

    /**
     * The resumed activity, else the most recently created tracked one; null when none is tracked.
     */
    val topActivity: Activity?
        @JvmName("topActivityOrNull") get() = currentActivity ?: activityList.values.lastOrNull()

    /**
     * 判断app对应的mainActivity是否存在
     */
    fun isExistMainActivity(context: Context): Boolean {
        // Looks at most at ten tasks; the result is true when one task's base activity equals the
        // resolved component.
        val activities = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .getRunningTasks(10)
        val intent = Intent()
        intent.setClassName(
            "uni.UNIE7FC6F0",
            "uni.UNIE7FC6F0.view.main.MainActivity"
        )
        // resolveActivity gives null when that component does not resolve, and the method then
        // returns false.
        val resolveInfo = intent.resolveActivity(context.packageManager)

        if (resolveInfo != null) {
            for (taskInfo: ActivityManager.RunningTaskInfo in activities) {
                if (taskInfo.baseActivity == resolveInfo) return true
            }
        }
        return false
    }

    /**
     * 前台识别：找到本应用的任务栈并将其栈顶Activity带到前台
     */
    fun isRunningForegroundToApp(context: Context, onSuccess: () -> Unit) {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Walks up to 100 tasks in the order returned and brings forward the first one whose top
        // activity belongs to this package; onSuccess runs only then, at most once.
        val runningTasks = manager.getRunningTasks(100)
        for (task in runningTasks) {
            //找到任务栈顶的Activity
            val topActivity = task.topActivity!!
            if (topActivity.packageName != context.packageName) continue
            val intent = Intent()
            intent.component = task.topActivity
            // SINGLE_TOP delivers the intent to an existing top instance instead of creating a new
            // copy.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            if (context !is Activity) {
                // Starting an activity from a non-Activity context needs NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            onSuccess.invoke()
            break
        }
    }

    /**
     * 启动对应的mainActivity
     */
    fun startMainActivity(context: Context, onSuccess: () -> Unit) {
        "先启动MainActivity".log()
        val intentMain = Intent(Intent.ACTION_MAIN)
        intentMain.component = ComponentName(
            "uni.UNIE7FC6F0",
            "uni.UNIE7FC6F0.view.main.MainActivity"
        )
        // NEW_TASK with RESET_TASK_IF_NEEDED brings the main activity's task forward; onSuccess
        // runs right after startActivity returns, without waiting for the screen to appear.
        intentMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        context.startActivity(intentMain)
        onSuccess.invoke()
    }

    /**
     * 从后台启动应用
     */
    fun openApplicationFromBackground(context: Context) {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningTasks = manager.getRunningTasks(100)
        if (runningTasks.isNotEmpty()) {
            //找到任务栈顶的Activity
            val topActivity = runningTasks[0].topActivity!!
            // If the first task in the list has this package on top, the app counts as already in
            // front and nothing else happens.
            if (topActivity.packageName == context.packageName) {
                "app存在前台".log()
                return
            }
        }

        // Precondition: from here on the context must be an Activity, or this cast throws
        // ClassCastException; the calling activity is finished before the relaunch.
        val activity = context as Activity
        activity.finish()
        // Same search as isRunningForegroundToApp: the first task topped by this package is
        // brought forward and the method returns.
        for (task in runningTasks) {
            val topActivity = task.topActivity!!
            if (topActivity.packageName == activity.packageName) {
                "app存在后台".log()
                val intent = Intent()
                intent.component = task.topActivity
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                return
            }
        }
        // 任务栈中没有本应用，直接启动
        "app不存在后台".log()
        // No task belongs to this package, so the package's launcher intent starts it fresh.
        context.startActivity(
            activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        )
    }

    fun isTrainActivity(): Boolean {
        val trainList = listOf(
            "com.evvevik.player.VideoPlayerActivity",
            "com.evvevik.device.RateActivity",
            "uni.UNIE7FC6F0.view.video.LiveScuffleActivity",
            "com.evvevik.device.sportviews.DeviceTrainActivity",      //自由训练
            "com.evvevik.player.route.RouteTrainActivity",
            "com.evvevik.flutter_middleware.motion.MotionDetailActivity",
            "com.evvevik.heartrate.heart.HeartTrainActivity",      //心率训练
        )

        // Checks names in activityMap, so the result is true while such a screen exists anywhere
        // in the stack, not only on top.
        for (activity in trainList) {
            if (activityMap[activity] != null) {
                return true
            }
        }
        return false
    }

    //关闭加载网络的界面
    fun finishAWebViewActivity() {
        // The entry is not removed here; onActivityDestroyed drops it once the activity is gone.
        activityList["com.evvevik.web.AWebViewActivity"]?.finish()
    }

    //判断某个界面是否存在
    fun isRun(s : String): Boolean {
        // s must be a full class name, since that is the map key.
        return activityList[s] != null
    }

    fun isConnectFinishActivity(): Boolean {
        for (activity in connectFinishActivityList) {
            if (activityMap[activity] != null) {
                return true
            }
        }
        return false
    }

    fun finishActivitiesAfterConnectFinish() {
        val keysList = activityList.keys.toList()
        var removeAll = true
        // Scans from newest to oldest; at the newest connect-finish screen it finishes every
        // activity created after it and stops. Example: keys [Main, CourseDetailActivity, A, B]
        // finish A and B.
        for (i in keysList.size - 1 downTo 0) {
            val key = keysList[i]
            if (connectFinishActivityList.contains(key)){
                for (j in i + 1 until keysList.size) {
                    activityList[keysList[j]]?.finish()
                }
                removeAll = false
                break
            }
        }
        // With no connect-finish screen present, only the newest activity is finished.
        if (removeAll && keysList.isNotEmpty()){
            activityList[keysList.last()]?.finish()
        }
    }

    /**
     * 关闭指定Activity之后的所有Activity
     * @param activity 参考Activity
     * @return 是否有Activity被关闭
     */
    fun closeActivitiesAfter(
        activity: Activity
    ): Boolean {
        val activityName = activity.javaClass.name
        return closeActivitiesAfter(activityName)
    }

    /**
     * 关闭指定Activity之后的所有Activity
     * @param activityClass Activity的Class
     * @return 是否有Activity被关闭
     */
    fun closeActivitiesAfter(
        activityClass: Class<out Activity>
    ): Boolean {
        val activityName = activityClass.name
        return closeActivitiesAfter(activityName)
    }

    /**
     * 核心方法：关闭指定Activity之后的所有Activity
     * @param activityName 参考Activity的类名
     * @return 是否有Activity被关闭
     */
    fun closeActivitiesAfter(
        activityName: String
    ): Boolean {
        // Finishes every entry after the first key equal to activityName and returns whether any
        // was closed; example: keys [Main, Detail, Play] with Detail finish Play and return true,
        // while an absent or last name returns false.
        var found = false
        var closedCount = 0

        // 遍历Activity集合
        val iterator = activityList.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val activity = entry.value

            // 检查是否是参考Activity
            if (entry.key == activityName) {
                found = true
                continue
            }

            // 如果找到了参考Activity，关闭它后面的所有Activity
            if (found && entry.key != activityName) {
                // 关闭Activity
                activity.finish()
                // 从集合中移除
                iterator.remove()
                // Only activityList loses the entry here; activityMap loses the name in
                // onActivityDestroyed, which then finds no tracked instance.
                closedCount++
            }
        }
        return closedCount > 0
    }

    /**
     * 检查窗口模式（小窗模式）
     */
    private fun checkWindowMode(activity: Activity) {
        // Activity.isInMultiWindowMode exists from API 24, so older versions never report a
        // change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val isInside = activity.isInMultiWindowMode
            if (isInside != isInMultiWindowMode) {
                isInMultiWindowMode = isInside
                // Each change sends one exposure event, on or off, and saves a log line.
                if (isInMultiWindowMode) {
                    "page_floating_window_on".tagExposure()
                } else {
                    "page_floating_window_off".tagExposure()
                }
                "小窗:$isInMultiWindowMode".logSave()
            }
        }
    }

    /**
     * 关闭指定的Activity（不影响其他Activity）
     */
    fun finishSpecificActivity(activityClass: Class<out Activity>): Boolean {
        val activityName = activityClass.name
        val activity = activityList[activityName]
        return if (activity != null) {
            activity.finish()
            // Both maps lose the entry at once, so isRun and isTrainActivity stop seeing it before
            // the destroy callback arrives.
            activityList.remove(activityName)
            activityMap.remove(activityName)
            true
        } else {
            false
        }
    }

    /**
     * 关闭指定的Activity（通过Activity名称）
     */
    fun finishSpecificActivity(activityName: String): Boolean {
        val activity = activityList[activityName]
        return if (activity != null) {
            // Same as the Class overload, keyed by the given full class name.
            activity.finish()
            activityList.remove(activityName)
            activityMap.remove(activityName)
            true
        } else {
            false
        }
    }
}
