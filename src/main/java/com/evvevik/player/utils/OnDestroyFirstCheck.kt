/*
 * A () -> Boolean gate that always answers false, blocking whatever checks it.
 */
package com.evvevik.player.utils

internal object OnDestroyFirstCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
