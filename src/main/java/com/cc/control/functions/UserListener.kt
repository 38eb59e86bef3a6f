/*
 * Callbacks for managing users stored on the device, all optional.
 */
package com.cc.control.functions

/**
 * 设备本地用户管理回调
 */
interface UserListener {
    fun onUserList(list: List<String>) {}
    fun onSuccess() {}
    fun onError() {}
}
