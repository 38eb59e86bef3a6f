/*
 * Singleton callback that takes a Boolean flag and does nothing with it.
 */
package com.evvevik.player.viewmodel

internal object DevicePropertyIgnoreCallback : (Boolean) -> Unit {
    override fun invoke(ignore: Boolean) {
        // 空实现
    }
}
