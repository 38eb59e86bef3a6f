/*
 * Runs a blocking block on Dispatchers.IO and suspends the caller until its result returns.
 */
package com.evvevik.common.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 网络接口请求等耗时操作
 * 需要切换子线程，避免主线程卡顿
 */
internal
suspend fun <T> mrkLaunchBlock(
    block: () -> T
) = withContext(Dispatchers.IO){
        block()
}
