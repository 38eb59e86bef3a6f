/*
 * Connect, status, start, pause, notify and stop must be implemented; slow-down, lesson plan pause
 * and count time default to doing nothing.
 */
package com.evvevik.player.listener

import com.cc.control.bean.DevicePropertyBean
import com.cc.control.bean.DeviceTrainBO

interface DeviceDisposeListener {

    fun onDeviceConnect(bean: DevicePropertyBean, firstConnect: Boolean)
    fun onDeviceConnectStatus(status: Int)
    fun onDevicePause()
    fun onDeviceStart()
    fun onDeviceSlowDown() {

    }

    fun onDeviceNotify(bean: DeviceTrainBO)

    fun onDeviceLessonPlanPause() { //课程计划暂停
    }

    fun onDeviceCountTime(){
    }


    fun onDeviceStop()
}
