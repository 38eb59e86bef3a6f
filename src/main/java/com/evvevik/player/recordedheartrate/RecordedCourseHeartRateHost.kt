/*
 * Declares what a host screen must expose so recorded-course heart-rate control can read the
 * player, course plan, heart rate, playback and device state, and send resistance, speed and
 * incline commands back. Most members have no body, so each implementer must supply them. The
 * default bodies give a null runtime, a displayed heart rate equal to the current one, playback
 * never finished, a failed try-dispatch and a no-op safety stop.
 */
package com.evvevik.player.recordedheartrate

import androidx.constraintlayout.widget.ConstraintLayout
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.heartrate.algorithm.HeartControlRuntime
import com.evvevik.heartrate.algorithm.dispose.pid.HeartResistanceAdjustDirection
import com.evvevik.player.bean.CoursePlanBean
import com.evvevik.player.views.AliPlayerView

/**
 * 课程心率控制在宿主 Activity 内的对外方法与状态。
 */
interface RecordedCourseHeartRateHost : RecordedHeartRatePlayback {

    /** 顶层播放器根布局 */
    fun recordedPlayerActivityRoot(): ConstraintLayout

    /** 阿里播放器 View */
    fun recordedAliPlayerView(): AliPlayerView?

    /** 当前课表 */
    fun recordedCoursePlan(): CoursePlanBean?

    /** 心率控制运行时；默认 null */
    fun recordedHeartControlRuntime(): HeartControlRuntime? = null

    /** 当前心率 */
    fun recordedCurrentHeartRate(): Int

    /** 展示用心率，默认同 [recordedCurrentHeartRate] */
    fun recordedDisplayedHeartRate(): Int = recordedCurrentHeartRate()

    /**
     * Returns null when there is no value, and there is no default, so callers must handle null.
     */
    fun recordedDeviceTrainBean(): DeviceTrainBO?

    fun recordedIsVideoPaused(): Boolean

    /** 录播是否已播完 */
    fun recordedIsPlaybackFinished(): Boolean = false

    /**
     * Counts in whole seconds, but the smart-control seek takes milliseconds, so a 90-second
     * position becomes 90000 ms when passed there.
     */
    fun recordedVideoElapsedSeconds(): Int

    /** 训练设备是否已连接 */
    fun recordedTrainingDeviceConnected(): Boolean

    /** 打开设备连接列表 */
    fun openRecordedHeartRateDeviceConnect()

    /**
     * Returns null when there is no ID, and there is no default body.
     */
    fun getRecordedHeartRateEquipmentId(): String?

    /** 是否显示课表倒计时 */
    fun shouldShowRecordedLessonPlanCountdown(): Boolean

    /** 是否抑制课表对设备的控制下发 */
    fun setRecordedLessonPlanControlSuppressed(suppressed: Boolean)

    /** 按心率是否有效、PID 输出是否就绪同步智能控制仲裁 */
    fun syncRecordedSmartControlArbitration(heartRateValid: Boolean, pidOutputReady: Boolean = true)

    /** 智能控制跳转到指定播放位置（毫秒） */
    fun onRecordedSmartControlSeek(positionMs: Long)

    /** 向设备下发阻力 / 速度（0.1 单位）/ 坡度 */
    fun dispatchRecordedHeartRateControl(
        targetResistance: Int? = null,
        targetSpeedTenth: Int? = null,
        targetIncline: Int? = null,
    )

    /** 尝试向设备下发阻力 / 速度 / 坡度 */
    fun tryDispatchRecordedHeartRateControl(
        targetResistance: Int? = null,
        targetSpeedTenth: Int? = null,
        targetIncline: Int? = null,
    ): Boolean = false

    /** 安全停止心率控制；默认不做处理 */
    fun stopRecordedHeartRateControlForSafety() {}

    /** 按需关闭播放封面 */
    fun dismissRecordedPlaybackCoverIfNeeded()

    /** 通知智能控制重新同步 */
    fun notifyRecordedSmartControlResync()

    /** 应用智能控制用户模式 */
    fun applyRecordedSmartControlUserMode(
        mode: RecordedSmartControlUserMode,
        fromUser: Boolean = false,
    )

    /** 刷新智能控制可用状态 */
    fun refreshRecordedSmartControlAvailability()

    /** 允许时请求切换工具信息 */
    fun requestRecordedToolsInfoSwitchIfAllowed()

    /** 记录心率调整标记 */
    fun onRecordedHeartRateMarker(
        second: Int,
        direction: HeartResistanceAdjustDirection,
        metricName: String,
    )

    /** 恢复播放器 View */
    fun restoreRecordedPlayerView()

    /** 设置心率侧栏可见性 */
    fun setRecordedHeartRateSidePanelVisible(visible: Boolean)

    /** 训练设备连接状态变化 */
    fun onRecordedTrainingDeviceConnectionChanged(connected: Boolean)
}
