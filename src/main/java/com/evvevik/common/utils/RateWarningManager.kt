/*
 * Keeps one shared manager that links a heart rate view, the connected training device and the
 * screens that show heart rate protection. setRateView stores the activity, view and device type,
 * starts monitoring and installs a listener. That listener forwards each changed rate to the
 * device's training function. Depending on the HeartRateSafetySession mode, it either hands
 * max-rate warnings to LegacyRateWarningController or shows protection tips and plays voice
 * prompts. rateWarningDeviceControl lowers speed or resistance and records that protection is
 * active, and all voice prompts share one lazily opened audio session. destroy clears every
 * reference and ends the safety session, so setRateView and setBaseFunction must be called again
 * before the manager is reused.
 */
package com.evvevik.common.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.cc.control.BaseDeviceFunction
import com.cc.control.bean.DeviceTrainBO
import com.cc.control.functions.TrainingFunction
import com.evvevik.common.CommonApp
import com.evvevik.common.R
import com.evvevik.common.bean.HeartRateProtectionControlTargets
import com.evvevik.common.heartrate.legacy.LegacyRateWarningController
import com.evvevik.common.heartrate.mode.HeartRateSafetyMode
import com.evvevik.common.heartrate.mode.HeartRateSafetySession
import com.evvevik.common.interfaces.RateWarningListener
import com.evvevik.common.view.DeviceRateView
import com.evvevik.resourcesdk.audio.playback.ResourceAudioPlayback
import com.evvevik.resourcesdk.audio.playback.ResourceAudioPlaybackEvent
import com.evvevik.resourcesdk.audio.playback.ResourceAudioPlaybackPriority
import com.evvevik.resourcesdk.audio.playback.ResourceAudioPlaybackSession
import com.v.base.utils.vbCountDownCoroutines
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlinx.coroutines.Job

class RateWarningManager private constructor() {
    private var mRateJob: Job? = null
    private var mRateView: DeviceRateView? = null
    private var mIsElectromagnetic = false
    private var mRateWarningListener: RateWarningListener? = null
    /**
     * Always assigned a non-null value in practice; true suppresses the legacy warning while a
     * delayed restart is pending, and the countdown's finish or destroy sets it back to false.
     */
    private var isCourse: Boolean? = false
    /**
     * Last rate pushed to the training function, used to skip repeated readings; setBaseFunction
     * resets it to 0 so the first reading for a new device is sent.
     */
    private var lastValue = 0
    private var mActivity: AppCompatActivity? = null
    private var trainingFunction: TrainingFunction? = null
    private var deviceFunction: BaseDeviceFunction? = null
    private var mProtectionTipCallback: ProtectionTipCallback? = null
    private var mCourseControlTipCallback: CourseControlTipCallback? = null
    private var mProtectionVoiceCallback: ProtectionVoiceCallback? = null
    private var currentDeviceType = ""
    private val legacyController = LegacyRateWarningController()
    private var isInHeartRateProtection = false
    private var audioSession: ResourceAudioPlaybackSession? = null
    /**
     * Number of voice clips that have started but not ended; the volume is raised only on the step
     * from 0 to 1 and restored only on the step from 1 to 0.
     */
    private var protectionVoiceActiveCount = 0
    /**
     * Volume saved when the first clip starts; it stays null when playback was not initialized at
     * that moment.
     */
    private var volumeBeforeProtectionVoice: Float? = null

    /**
     * 启动心率监控
     */
    fun startRateMonitor() {
        mRateView?.startMonitoring()
    }

    /**
     * 停止心率监控
     */
    fun stopRateMonitor() {
        // Cancelling the pending countdown stops a delayed restart from turning monitoring back on
        // after this stop.
        mRateJob?.cancel()
        mRateJob = null
        // Releasing the session also restores the saved volume and sends the voice-end callback if
        // a clip was still counted as active.
        releaseAudioSession()
        mRateView?.stopMonitoring()
    }

    /**
     * 设置设备是否为电磁控
     */
    fun deviceIsElectromagnetic(isElectric: Boolean) {
        this.mIsElectromagnetic = isElectric
    }

    /**
     * 设置心率View
     */
    fun setRateView(
        rateView: DeviceRateView,
        isPort: Boolean,
        activity: AppCompatActivity,
        deviceType: String
    ) {
        this.mRateView = rateView
        this.mActivity = activity
        currentDeviceType = deviceType

        // 设置完成后立即开始监控
        startRateMonitor()

        // Replaces any earlier listener; the callbacks capture the activity, orientation and
        // device type passed to this call.
        mRateView?.setMaxRateListener(object : DeviceRateView.MaxRateListener {
            override fun onMaxRate() {
                // In legacy mode the legacy controller gets callbacks to stop monitoring and to
                // restart it after a delay; in every other mode a max rate is handled as a
                // dangerous rate.
                if (HeartRateSafetySession.currentOrResolve() == HeartRateSafetyMode.LEGACY_WARNING) {
                    legacyController.handleWarning(
                        activity = activity,
                        isPortraitTraining = isPort,
                        deviceType = deviceType,
                        isElectromagnetic = mIsElectromagnetic,
                        isCourseSuppressed = isCourse == true,
                        settings = CommonApp.getInstance().rateWarningBean,
                        listener = mRateWarningListener,
                        stopMonitoring = ::stopRateMonitor,
                        restartMonitoringDelay = { startRateMonitorDelay(it) }
                    )
                } else {
                    onDangerousRate()
                }
            }

            override fun onWarningRate() {
                if (!HeartRateSafetySession.isNewProtection()) return
                if (mProtectionTipCallback?.isReminderEnabled() == true) {
                    mProtectionTipCallback?.showWarningTip()
                    // The warning prompt uses STRATEGY priority, while both dangerous prompts use
                    // SAFETY.
                    playProtectionVoice(R.raw.hr_tip_85, REQUEST_TIP_85, ResourceAudioPlaybackPriority.STRATEGY)
                }
            }

            override fun onDangerousRate() {
                if (!HeartRateSafetySession.isNewProtection()) return
                if (mProtectionTipCallback?.isReminderEnabled() != true) return
                mProtectionTipCallback?.hideProtectionTip()
                val autoProtectionEnabled =
                    mProtectionTipCallback?.isAutoProtectionEnabled() == true
                // onDialogShow is asked only when auto protection is on, and a missing listener
                // counts as allowing control; for example, if it returns false, the manual tip and
                // manual voice are used and isToastControl is skipped.
                val listenerAllowsControl = autoProtectionEnabled &&
                    (mRateWarningListener?.onDialogShow() ?: true)
                val shouldSmartControl = autoProtectionEnabled &&
                    listenerAllowsControl &&
                    canSmartControl()
                mProtectionTipCallback?.showDangerousTip(shouldSmartControl)
                if (shouldSmartControl) {
                    playProtectionVoice(R.raw.hr_tip_90_auto, REQUEST_TIP_90_AUTO, ResourceAudioPlaybackPriority.SAFETY)
                } else {
                    playProtectionVoice(R.raw.hr_tip_90_manual, REQUEST_TIP_90_MANUAL, ResourceAudioPlaybackPriority.SAFETY)
                }
                // This does not depend on canSmartControl, so isToastControl still runs on a
                // device that cannot be controlled automatically.
                if (autoProtectionEnabled && listenerAllowsControl) {
                    mRateWarningListener?.isToastControl()
                }
            }

            override fun onSafeRate() {
                if (!HeartRateSafetySession.isNewProtection()) return
                isInHeartRateProtection = false
                mProtectionTipCallback?.hideProtectionTip()
            }

            override fun onProtectionDisabled() {
                if (!HeartRateSafetySession.isNewProtection()) return
                isInHeartRateProtection = false
                mProtectionTipCallback?.hideProtectionTip()
                // Unlike onSafeRate, this also stops any voice prompt that is playing.
                audioSession?.stopPlayback()
            }

            override fun onRate(rate: Int) {
                // The training function is registered lazily; while no device function is set,
                // every reading retries.
                if (trainingFunction == null) {
                    trainingFunction = deviceFunction?.registerTrainingFunction()
                }
                // Readings 120, 120, 121 send 120 and then 121; lastValue still updates when no
                // training function exists, so that reading is not sent later.
                if (rate == lastValue) {
                    return
                }
                lastValue = rate
                trainingFunction?.setHeartRate(rate)
            }
        })
    }

    /**
     * 心率当前设备底层服务
     */
    fun setBaseFunction(deviceFunction: BaseDeviceFunction) {
        this.deviceFunction = deviceFunction
        // Clearing this forces onRate to register the training function with the new device.
        trainingFunction = null
        lastValue = 0
    }

    /**
     * 延迟启动心率监控
     */
    fun startRateMonitorDelay(total: Long, isCourse: Boolean? = null) {
        // 停止正在运行的监控
        mRateView?.stopMonitoring()
        // Cancelling here keeps only one countdown alive when this method is called again before
        // the last one finishes.
        mRateJob?.cancel()

        this.isCourse = isCourse ?: false
        // Without an activity no countdown starts, so monitoring stays stopped until
        // startRateMonitor is called.
        mActivity?.let {
            // Monitoring is stopped again on every one-second tick so nothing can resume it early,
            // and it restarts only when the countdown finishes.
            mRateJob = vbCountDownCoroutines(
                total = total,
                timeMillis = 1000,
                scope = it.lifecycleScope,
                onTick = { _ ->
                    mRateView?.stopMonitoring()
                },
                onFinish = {
                    // 恢复自动监控
                    this.isCourse = false
                    mRateView?.startMonitoring()
                }
            )
        }
    }

    /**
     * 添加心率警告监听器
     */
    fun addRateWarningListener(rateWarningListener: RateWarningListener) {
        this.mRateWarningListener = rateWarningListener
    }

    fun setProtectionTipCallback(callback: ProtectionTipCallback?) {
        // The callback is kept only in the new protection mode; in any other mode the stored value
        // becomes null.
        mProtectionTipCallback = callback.takeIf { HeartRateSafetySession.isNewProtection() }
    }

    fun onProtectionSettingsChanged(reminderEnabled: Boolean, autoProtectionEnabled: Boolean) {
        if (!HeartRateSafetySession.isNewProtection()) return
        if (!reminderEnabled) {
            mProtectionTipCallback?.hideProtectionTip()
        } else {
            // Uses the same conditions as onDangerousRate, so a visible dangerous tip switches
            // between its auto and manual forms when the settings change.
            val smartControlEnabled = autoProtectionEnabled &&
                (mRateWarningListener?.onDialogShow() ?: true) &&
                canSmartControl()
            mProtectionTipCallback?.refreshDangerousTip(smartControlEnabled)
        }
        // Turning off either setting ends the protection state without restoring the device.
        if (!reminderEnabled || !autoProtectionEnabled) {
            isInHeartRateProtection = false
        }
    }

    fun setCourseControlTipCallback(callback: CourseControlTipCallback?) {
        mCourseControlTipCallback = callback.takeIf { HeartRateSafetySession.isNewProtection() }
    }

    fun removeCourseControlTipCallback(callback: CourseControlTipCallback) {
        // Cleared only if it is still the registered callback, so removing an older screen's
        // callback leaves a newer one in place.
        if (mCourseControlTipCallback == callback) {
            mCourseControlTipCallback = null
        }
    }

    fun setProtectionVoiceCallback(callback: ProtectionVoiceCallback?) {
        mProtectionVoiceCallback = callback.takeIf { HeartRateSafetySession.isNewProtection() }
    }

    fun removeProtectionVoiceCallback(callback: ProtectionVoiceCallback) {
        if (mProtectionVoiceCallback == callback) {
            mProtectionVoiceCallback = null
        }
    }

    fun removeRateWarningListener() {
        this.mRateWarningListener = null
    }

    fun destroy() {
        // Runs before the callbacks are cleared, so a clip still counted as playing restores the
        // volume and reaches the voice callback's end notification.
        stopRateMonitor()
        mRateView = null
        mRateWarningListener = null
        mProtectionTipCallback = null
        mCourseControlTipCallback = null
        mProtectionVoiceCallback = null
        resetProtectionVoicePlaybackState()
        isCourse = false
        isInHeartRateProtection = false
        currentDeviceType = ""
        mActivity = null
        trainingFunction = null
        legacyController.destroy()
        releaseAudioSession()
        HeartRateSafetySession.end()
    }

    /**
     * True only in the new protection mode, after rateWarningDeviceControl lowered the device and
     * before a safe rate, disabled protection or a settings change cleared it.
     */
    fun isInHeartRateProtection(): Boolean = HeartRateSafetySession.isNewProtection() && isInHeartRateProtection

    /**
     * 获取心率百分比描述(阻力/速度)
     */
    fun getRateWarningTips(equipmentId: String): String {
        // Uses the same id groups as rateWarningDeviceControl: 1, 5 and 6 get the resistance label
        // and every other id gets the speed label.
        return when (equipmentId) {
            "1", "5", "6" -> "阻力"
            else -> "速度"
        }
    }

    /**
     * 获取心率百分比描述(踏频/速度)
     */
    fun getNormalRateTips(equipmentId: String): String {
        return when (equipmentId) {
            "2" -> "速度"
            "5" -> "浆频"
            else -> "踏频"
        }
    }

    /**
     * 心率过高时控制设备降低速度或阻力
     */
    @JvmOverloads
    fun rateWarningDeviceControl(
        deviceType: String,
        isElectromagneticControl: Boolean,
        sportsBean: DeviceTrainBO?,
        deviceFunction: BaseDeviceFunction?,
        minimumSpeed: Float = 1.0f
    ) {
        // Outside the new protection mode the legacy controller receives every call, including
        // null beans and non-electromagnetic devices.
        if (!HeartRateSafetySession.isNewProtection()) {
            legacyController.control(deviceType, isElectromagneticControl, sportsBean, deviceFunction)
            return
        }
        if (sportsBean == null || deviceFunction == null) return
        if (!isElectromagneticControl) return

        // Speeds are handled in tenths: 6.5 becomes 65 and the default minimum of 1.0 becomes 10,
        // and toInt truncates, so 6.49 becomes 64.
        val currentSpeedValue = (sportsBean.speed * 10).toInt()
        val currentResistanceValue = sportsBean.drag
        val currentInclineValue = sportsBean.gradient
        // Falls back to a 0.5 drop ratio when no rate view is set.
        val maxDropRanges = mRateView?.currentProtectionMaxDropRange() ?: 0.5f

        // 使用统一的设备控制函数
        when (deviceType) {
            "2" -> {
                val target = HeartRateProtectionControlTargets.treadmill(
                    currentSpeed = currentSpeedValue,
                    currentGradient = currentInclineValue,
                    dropRatio = maxDropRanges,
                    minimumSpeed = (minimumSpeed * 10).toInt()
                )
                // Treadmills get a new speed and gradient with resistance passed as 0.
                deviceFunction.onControl(
                    target.speed,
                    0,
                    target.gradient
                )
                enterHeartRateProtection()
            }

            "1",
            "5",
            "6" -> {
                // Resistance devices get a new resistance, keep their current gradient, and have
                // speed passed as 0; device types not listed are left alone and protection is not
                // entered.
                deviceFunction.onControl(
                    0,
                    HeartRateProtectionControlTargets.resistance(
                        currentResistance = currentResistanceValue,
                        dropRatio = maxDropRanges
                    ),
                    currentInclineValue
                )
                enterHeartRateProtection()
            }
        }
    }

    private fun canSmartControl(): Boolean {
        // Matches the device types that rateWarningDeviceControl can lower, and only
        // electromagnetic devices qualify.
        if (!mIsElectromagnetic) return false
        return when (currentDeviceType) {
            "1",
            "2",
            "5",
            "6" -> true
            else -> false
        }
    }

    /**
     * 播放心率保护语音 - 通过统一音频资源会话路由。
     */
    private fun playProtectionVoice(
        resId: Int,
        requestId: String,
        priority: ResourceAudioPlaybackPriority
    ) {
        // If playback is not initialized or the clip cannot be cached, nothing is submitted and
        // the active count is unchanged.
        val session = ensureAudioSession() ?: return
        val source = cacheRawVoice(resId, requestId) ?: return
        // Started adds one to the count, and each of the four ending events removes one; other
        // events are ignored.
        session.submitFile(source, requestId, priority) { event ->
            when (event) {
                ResourceAudioPlaybackEvent.Started -> onProtectionVoicePlaybackStarted()
                ResourceAudioPlaybackEvent.Completed,
                ResourceAudioPlaybackEvent.Interrupted,
                ResourceAudioPlaybackEvent.Dropped,
                is ResourceAudioPlaybackEvent.Failed -> onProtectionVoicePlaybackEnded()
                else -> Unit
            }
        }
    }

    private fun onProtectionVoicePlaybackStarted() {
        // The post-increment compares the old value, so only the first overlapping clip saves the
        // volume, sets it to full and calls onProtectionVoiceStart; the callback runs even when
        // the volume could not be read.
        if (protectionVoiceActiveCount++ == 0) {
            if (ResourceAudioPlayback.isInitialized()) {
                volumeBeforeProtectionVoice = ResourceAudioPlayback.getVolume()
                ResourceAudioPlayback.setVolume(1.0f)
            }
            mProtectionVoiceCallback?.onProtectionVoiceStart()
        }
    }

    private fun onProtectionVoicePlaybackEnded() {
        // Ignores end events that have no matching start, such as late events that arrive after
        // releaseAudioSession reset the count.
        if (protectionVoiceActiveCount <= 0) return
        protectionVoiceActiveCount = max(0, protectionVoiceActiveCount - 1)
        if (protectionVoiceActiveCount != 0) return

        volumeBeforeProtectionVoice?.let { previousVolume ->
            if (ResourceAudioPlayback.isInitialized()) {
                ResourceAudioPlayback.setVolume(previousVolume)
            }
        }
        volumeBeforeProtectionVoice = null
        mProtectionVoiceCallback?.onProtectionVoiceEnd()
    }

    private fun resetProtectionVoicePlaybackState() {
        protectionVoiceActiveCount = 0
        volumeBeforeProtectionVoice = null
    }

    private fun ensureAudioSession(): ResourceAudioPlaybackSession? {
        if (!ResourceAudioPlayback.isInitialized()) return null
        // One session is opened and reused until releaseAudioSession clears it.
        return audioSession ?: ResourceAudioPlayback.openSession(
            namespace = AUDIO_NAMESPACE,
            ownerId = AUDIO_OWNER_ID
        ).also { audioSession = it }
    }

    /**
     * Each prompt is copied once to a cache file named after its request id and reused while that
     * file is non-empty; any copy error returns null.
     */
    private fun cacheRawVoice(resId: Int, requestId: String): File? {
        val context = mActivity?.applicationContext ?: return null
        val cacheDirectory = File(context.cacheDir, AUDIO_NAMESPACE)
        val target = File(cacheDirectory, "$requestId.mp3")
        if (target.exists() && target.length() > 0L) {
            return target
        }
        return runCatching {
            target.parentFile?.mkdirs()
            context.resources.openRawResource(resId).use { input ->
                FileOutputStream(target).use { output -> input.copyTo(output) }
            }
            target.takeIf { it.isFile && it.canRead() }
        }.getOrNull()
    }

    private fun releaseAudioSession() {
        if (protectionVoiceActiveCount > 0) {
            // Forcing the count to 1 lets a single end call restore the volume and send
            // onProtectionVoiceEnd once, so 3 active clips fall straight to 0.
            protectionVoiceActiveCount = 1
            onProtectionVoicePlaybackEnded()
        }
        resetProtectionVoicePlaybackState()
        audioSession?.release()
        audioSession = null
    }

    private fun enterHeartRateProtection() {
        isInHeartRateProtection = true
        mCourseControlTipCallback?.hideCourseControlTip()
    }

    /**
     * Queried on each warning and dangerous callback, where isReminderEnabled decides whether any
     * tip or voice appears and isAutoProtectionEnabled decides whether control is attempted.
     */
    interface ProtectionTipCallback {
        fun isReminderEnabled(): Boolean
        fun isAutoProtectionEnabled(): Boolean
        fun showWarningTip()
        fun showDangerousTip(smartControlEnabled: Boolean)
        fun refreshDangerousTip(smartControlEnabled: Boolean)
        fun hideProtectionTip()
    }

    interface CourseControlTipCallback {
        fun hideCourseControlTip()
    }

    interface ProtectionVoiceCallback {
        fun onProtectionVoiceStart()
        fun onProtectionVoiceEnd()
    }

    companion object {
        private const val AUDIO_NAMESPACE = "heart_rate_protection"
        private const val AUDIO_OWNER_ID = "heart-rate-protection"
        private const val REQUEST_TIP_85 = "hr-tip-85"
        private const val REQUEST_TIP_90_MANUAL = "hr-tip-90-manual"
        private const val REQUEST_TIP_90_AUTO = "hr-tip-90-auto"

        @JvmStatic
        // Kotlin callers use both instance and getInstance(); Java calls Companion.getInstance().
        fun getInstance(): RateWarningManager = instance

        @get:JvmName("instanceValue")
        val instance: RateWarningManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RateWarningManager()
        }
    }
}
