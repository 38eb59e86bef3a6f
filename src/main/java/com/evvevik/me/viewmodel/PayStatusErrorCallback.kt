package com.evvevik.me.viewmodel

/** getPayStatus 的 error 回调，当前为空实现 */
class PayStatusErrorCallback : () -> Unit {
    /**
     * Does nothing, so failures get no handling here beyond the caller's error path.
     */
    override fun invoke() {}
}
