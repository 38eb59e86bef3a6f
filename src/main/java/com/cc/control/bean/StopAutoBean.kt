package com.cc.control.bean

/**
 * LiveDataBus("STOP_AUTO_KEY"): 停止(close = true)或恢复(false)自动重连, mac 为空表示全部
 */
class StopAutoBean(close: Boolean = true, var mac: String = "") {
    var stopAuto: Boolean = close
}
