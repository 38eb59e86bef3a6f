/*
 * Handles a failed AI config fetch by logging a message and ignoring the exception.
 */
package com.evvevik.common.viewmodel

import com.v.base.net.VBAppException
import com.v.log.util.log

internal object AiConfigErrorHandler : (VBAppException) -> Unit {
    override fun invoke(it: VBAppException) {
        "获取aiConfig失败,直接拿取本地".log()
    }
}
