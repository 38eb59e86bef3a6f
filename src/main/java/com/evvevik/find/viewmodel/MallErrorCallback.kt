package com.evvevik.find.viewmodel

/**
 * 协程请求捕获异常
 */
fun mallErrorCallback(
    throwable: Throwable
) {
}
