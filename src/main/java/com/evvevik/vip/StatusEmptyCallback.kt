/*
 * A String callback that ignores its argument and does nothing.
 */
package com.evvevik.vip

internal class StatusEmptyCallback : Function1<String, Unit> {
    override fun invoke(it: String) {
    }
}
