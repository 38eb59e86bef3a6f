package com.cc.control.bean

/**
 * LiveDataBus("STOP_AUTO_KEY"): 停止(true)或恢复(false)自动重连, mac 为空表示全部
 */
data class StopAutoBean(var stopAuto: Boolean = true, var mac: String = "")
