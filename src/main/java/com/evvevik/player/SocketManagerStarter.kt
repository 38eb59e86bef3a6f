/*
 * Creates a SocketManager for this equipment and ties it to the activity lifecycle. It then starts
 * a training for the course, attaches a prepare-id listener and keeps the manager on the activity.
 */
package com.evvevik.player

import com.evvevik.common.bean.DeviceDetailBean
import com.evvevik.common.socket.SocketManager

/** 启动 Socket 管理器 */
fun VideoPlayerActivity.startSocketManager(deviceDetailBean: DeviceDetailBean) {
    val socketManager = SocketManager(this, EQUIPMENT_ID, deviceDetailBean.equipmentInfoId, this)
    lifecycle.addObserver(socketManager)
    socketManager.createTraining(courseId)
    socketManager.sportIdListener = SportPrepareIdCallback()
    this.socketManager = socketManager
}
