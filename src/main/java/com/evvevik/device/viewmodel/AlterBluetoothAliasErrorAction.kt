package com.evvevik.device.viewmodel

/**
 * 失败回调
 */
val onErrorAction: () -> Unit = {
}
