/*
 * Forwards an order-creation failure to the shared error extension with an empty callback.
 */
package com.evvevik.vip

import com.evvevik.common.net.error

/**
 * 创建订单失败时处理错误
 */
fun createOrderError(
    thisMrkRequest: Any,
    showErrorToast: Boolean,
    dialog: Boolean,
    e: Throwable
) {
    thisMrkRequest.error(
        showErrorToast,
        dialog,
        e
    ) { }
}
