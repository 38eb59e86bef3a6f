package com.evvevik.vip

import com.evvevik.common.net.error

/**
 * 上报业务错误。
 *
 */
fun reportSetStatusError(
    viewModel: Any?,
    showErrorToast: Boolean,
    dialog: Boolean,
    e: Throwable,
) {
    // Every reported error gets a new StatusEmptyCallback.
    error(viewModel, showErrorToast, dialog, e, StatusEmptyCallback())
}
