package com.cc.control

import com.cc.control.bean.DeviceTrainBO

/**
 * 设备运行状态回调(由设备上报的状态帧触发)
 */
interface DeviceStatusListener {
    /** 运行中 */
    fun onRunning() {}

    /** 暂停 */
    fun onPause() {}

    /** 待机 */
    fun onAwait() {}

    /** 减速中 */
    fun onSlowDown() {}

    /** 启动倒计时 */
    fun onCountTime() {}

    /**
     * 运动结束
     * @param isForcibly 设备侧强制结束
     */
    fun onFinish(isForcibly: Boolean) {}

    fun onDataReceive(bean: DeviceTrainBO) {}
}
