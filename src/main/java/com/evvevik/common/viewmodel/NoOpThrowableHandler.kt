/*
 * A file-private error callback that discards every Throwable it receives.
 */
package com.evvevik.common.viewmodel

// 内部的空实现的Throwable处理函数
private object NoOpThrowableHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // 什么都不做
    }
}
