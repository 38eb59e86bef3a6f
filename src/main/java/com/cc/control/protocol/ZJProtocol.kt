package com.cc.control.protocol

import com.cc.control.DeviceStatusListener
import com.cc.control.bean.DeviceTrainBO
import com.cc.control.logD
import com.inuker.bluetooth.library.beacon.BeaconParser

/**
 * 直击(FFF0 服务)协议: 帧为 0x02, 指令, 参数..., 校验(指令与参数逐字节异或), 0x03。
 * 单车类 0x41 信息 0x42 状态 0x43 数据 0x44 控制; 跑步机 0x51 状态 0x53 控制; 0x50 型号。
 */
fun zjFrame(vararg body: Int): ByteArray =
    DeviceConvert.toByteArray(
        intArrToHexString(0x02, *body, DeviceConvert.byteXor(*body), 0x03)
    )

/** 请求单车运动数据 */
fun writeZJBicycleData(): ByteArray = zjFrame(0x43, 0x01)

/** 请求单车状态 */
fun writeZJBicycleStatus(): ByteArray = zjFrame(0x42)

/** 设置单车阻力、坡度 */
fun writeZJBicycleControl(resistance: Int, slope: Int): ByteArray = zjFrame(0x44, 0x05, resistance, slope)

/** 单车停止(清零) */
fun writeZJBicycleClear(): ByteArray = zjFrame(0x44, 0x04)

/** 单车暂停 */
fun writeZJPause(): ByteArray = zjFrame(0x44, 0x02)

/** 单车开始/继续 */
fun writeBicycleContinue(): ByteArray = zjFrame(0x44, 0x01)

/** 读取阻力/坡度范围, 应答见 onSportProtocol 的 0x41 */
fun writeZJInfo(): ByteArray = zjFrame(0x41, 0x02)

/** 读取型号ID, 应答见 onSportProtocol 的 0x50 */
fun readZJModelId(): ByteArray = zjFrame(0x50, 0x00)

/** 请求跑步机状态 */
fun writeZJTreadmillStatus(): ByteArray = zjFrame(0x51)

/**
 * 设置跑步机速度、坡度
 * @param speed 速度, 单位 0.1km/h
 */
fun writeZJTreadmillControl(speed: Int, slope: Int): ByteArray = zjFrame(0x53, 0x02, speed, slope)

/** 跑步机开始/继续 */
fun writeZJTreadmillStart(): ByteArray = zjFrame(0x53, 0x09)

/** 跑步机暂停 */
fun writeZJTreadmillPause(): ByteArray = zjFrame(0x53, 0x0a)

/** 跑步机停止(清零) */
fun writeZJTreadmillClear(): ByteArray = zjFrame(0x53, 0x03)

/**
 * 解析 FFF0 通知帧, 数据变化时回调 dataBack(指令, 状态)。
 * 状态统一为跑步机状态码(0 待机 1 停机 2 倒计时 3 运行 4 减速 10 暂停), 变化时通知 statusListener。
 */
fun onFFF0Protocol(
    deviceNotifyBean: DeviceTrainBO,
    deviceType: String,
    beaconParser: BeaconParser,
    length: Int,
    statusListener: DeviceStatusListener? = null,
    dataBack: (cmd: Int, status: Int) -> Unit
) {
    beaconParser.readByte()
    val cmd = beaconParser.readByte() and 0xFF
    val lastStatus = deviceNotifyBean.status
    if (cmd == 0x51) {
        val status = beaconParser.readByte() and 0xFF
        deviceNotifyBean.status = status
        // 只有运行中的完整帧(17字节)带数据, 其余状态速度归零
        deviceNotifyBean.speed = 0f
        if (status == 3 && length == 17) {
            deviceNotifyBean.speed = beaconParser.readByte() / 10f
            var slope = beaconParser.readByte()
            if (slope and 0x80 == 0x80) slope -= 0x100
            deviceNotifyBean.gradient = slope
            deviceNotifyBean.deviceTime = beaconParser.readShort()
            val distance = beaconParser.readShort()
            deviceNotifyBean.distance = if (distance and 0x8000 == 0x8000) (distance and 0x7FFF) * 10 else distance
            deviceNotifyBean.energy = beaconParser.readShort() / 10f
            deviceNotifyBean.count = beaconParser.readShort()
            deviceNotifyBean.deviceRate = minOf(beaconParser.readByte(), 200)
        }
        dispatchStatus(lastStatus, status, statusListener)
        dataBack(cmd, status)
        return
    }
    // 单车类帧由 onSportProtocol 解析(从帧头重新读)
    beaconParser.setPosition(0)
    onSportProtocol(deviceNotifyBean, deviceType, beaconParser, length) {
        dataBack(cmd, deviceNotifyBean.status)
    }
    if (cmd == 0x42) dispatchStatus(lastStatus, deviceNotifyBean.status, statusListener)
}

/**
 * 状态变化时通知一次
 */
internal fun dispatchStatus(lastStatus: Int, status: Int, listener: DeviceStatusListener?) {
    if (listener == null || lastStatus == status) return
    logD("MRKBLE", "[CONNECT] status=$status last=$lastStatus reason=设备状态变化")
    when (status) {
        0 -> listener.onAwait()
        1, 6 -> listener.onFinish(true)
        2 -> listener.onCountTime()
        3 -> listener.onRunning()
        4 -> listener.onSlowDown()
        10 -> listener.onPause()
    }
}
