package com.cc.control.protocol

import com.cc.control.BaseDeviceFunction

/**
 * 以设备类型取功能对象
 */
fun String.getDeviceFunction(): BaseDeviceFunction = getDeviceFunction(this)
