/*
 * Carries a BluFi protocol version; major 1 and minor 2 render as "V1.2".
 */
package com.cc.control.blufi.espressif.response

/**
 * 设备 BluFi 协议版本
 */
class BlufiVersionResponse(val major: Int, val minor: Int) {
    val versionString: String get() = "V$major.$minor"
}
