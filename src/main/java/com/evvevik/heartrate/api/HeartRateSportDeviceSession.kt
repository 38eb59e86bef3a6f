package com.evvevik.heartrate.api

import androidx.lifecycle.LifecycleOwner
import com.cc.control.bean.DeviceTrainBO
import com.evvevik.common.bean.DeviceDetailBean

/**
 * 心率运动训练屏幕的设备会话抽象。
 */
interface HeartRateSportDeviceSession {
    /**
     * A listener is handed over only through bind, together with a LifecycleOwner.
     */
    interface Listener {
        /**
         * 当设备连接状态发生变化时回调。
         *
         * @param state 当前的连接状态。
         */
        fun onConnectionStateChanged(state: ConnectionState)

        /**
         * 当设备训练状态（如开始、停止、暂停）发生变化时回调。
         *
         * @param state 当前的训练状态。
         */
        fun onTrainingStateChanged(state: TrainingState)

        /**
         * 当设备上报的轮询数据发生变化时回调。
         *
         * @param bean 设备返回的运动数据。
         */
        fun onDeviceDataChanged(bean: DeviceTrainBO)

        /**
         * 当实时运动快照变化时回调。
         *
         * @param snapshot 当前设备状态快照。
         */
        fun onMotionSnapshotChanged(snapshot: MotionSnapshot)
    }

    /**
     * 设备连接状态枚举。
     */
    enum class ConnectionState { 
        /**
         * FAILED is separate from DISCONNECTED, so code reacting to a lost connection has to check
         * both.
         */
        CONNECTING, 
        CONNECTED, 
        DISCONNECTED, 
        FAILED 
    }

    /**
     * 训练状态枚举。
     */
    enum class TrainingState { 
        /**
         * Besides start, pause and stop, SLOW_DOWN and COUNT_TIME also arrive through
         * onTrainingStateChanged, so a when over this enum must cover all five.
         */
        STARTED, 
        PAUSED, 
        STOPPED, 
        SLOW_DOWN, 
        COUNT_TIME 
    }

    /**
     * 运动状态快照。
     *
     * 包含当前连接状态及实时的速度、阻力、坡度等数据。
     */
    data class MotionSnapshot(
        val deviceTimeSeconds: Double = 0.0,
        val speed: Float = 0f,
        val resistance: Int = 0,
        val gradient: Int = 0,
        val cadence: Int = 0,
        val isConnected: Boolean = false
    )

    /**
     * 绑定生命周期感知对象。
     *
     * @param owner 生命周期拥有者。
     * @param listener 数据变更监听器。
     */
    fun bind(owner: LifecycleOwner, listener: Listener)
    
    /** 释放会话资源。 */
    fun release()
    
    /**
     * 校验当前是否允许从暂停状态直接恢复播放。
     * @return 是否允许恢复播放。
     */
    fun shouldResumePlay(): Boolean
    
    /**
     * 重连最近一台设备。
     *
     * @return 当前是否已放行本轮重连请求。
     */
    fun reconnectLastKnown(): Boolean
    
    /**
     * 显式打开设备连接页面。
     */
    fun openDeviceConnect()
    
    /**
     * 关闭数据上报。
     */
    fun closeDataReporting()
    
    /**
     * 同步当前心率。
     * @param rate 当前心率值。
     */
    fun setHeartRate(rate: Int)
    
    /**
     * 同步设备详情。
     * @param detail 设备详情对象。
     */
    fun setDeviceDetail(detail: DeviceDetailBean)
    
    /**
     * 开始设备运动。
     */
    fun startDevice()
    
    /**
     * 暂停设备运动。
     */
    fun pauseDevice()
    
    /**
     * 取消设备数据。
     * @param clean 是否清理数据。
     */
    fun cancelDeviceData(clean: Boolean)
    
    /**
     * 切换坡度更新逻辑的启用状态。
     * @param enabled 坡度输入是否启用。
     */
    fun setSlopeEnabled(enabled: Boolean)
    
    /**
     * 分发设备控制指令。
     */
    fun dispatchControl(command: HeartRateSportDeviceCommand)

    /**
     * 尝试分发设备控制指令。
     *
     * @param command 要下发的控制命令。
     * @return 当前会话是否成功受理了该命令。
     */
    fun tryDispatchControl(command: HeartRateSportDeviceCommand): Boolean = false

    companion object {
        /**
         * As a const val this string is inlined into callers at compile time, so changing it
         * requires recompiling every module that reads it.
         */
        const val DISCONNECT_DIALOG_SHOWING_KEY = "device_disconnect_dialog_showing_key"
    }
}
