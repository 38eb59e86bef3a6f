/*
 * Shows a toast when pre-generating a training id fails.
 */
package com.evvevik.home

import com.v.base.utils.vbToast

/**
 * 预生成训练id失败的回调，提示Toast
 */
internal object PreGenerateFailedToastCallback : () -> Unit {

    override fun invoke() {
        "预生成训练id失败".vbToast()
    }
}
