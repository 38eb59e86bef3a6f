/*
 * Completes the user-list deferred with the first list the device reports.
 */
package com.evvevik.common.utils

import com.cc.control.functions.UserListener
import com.v.log.util.logD
import kotlinx.coroutines.CompletableDeferred

/**
 * 回调：用户列表（设备端返回的当前连接用户 id 列表，第一个为当前使用者）
 */
internal class AiConnectUserListListener(
    private val userListDeferred: CompletableDeferred<List<String>>,
) : UserListener {
    override fun onUserList(list: List<String>) {
        "aiConnectDispose 得到用户列表：$list".logD("BluetoothManagerUtils")
        // A repeated callback is logged but cannot replace the list already being awaited.
        if (!userListDeferred.isCompleted) userListDeferred.complete(list)
    }
}
