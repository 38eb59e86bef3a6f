/*
 * Callbacks for device test mode; both have empty defaults, so implementers override only what
 * they need.
 */
package com.cc.control.functions

/**
 * 设备测试模式回调
 */
interface DeviceTestListener {
    fun onTestModeData(list: List<Int>) {}
    fun onSnCode(isSuccess: Boolean) {}
}
