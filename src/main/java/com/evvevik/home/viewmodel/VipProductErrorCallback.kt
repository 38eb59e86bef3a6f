/*
 * Wraps an onError lambda as a () -> Unit whose invoke only calls onError.
 */
package com.evvevik.home.viewmodel

class VipProductErrorCallback constructor(
    /**
     * 请求异常
     */
    private val error: Throwable,
    /**
     * 请求错误
     */
    private val onError: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onError()
    }
}
