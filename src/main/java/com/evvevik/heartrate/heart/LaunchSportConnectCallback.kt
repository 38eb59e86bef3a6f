/*
 * Receives the Boolean outcome and ignores it, leaving no side effects.
 */
package com.evvevik.heartrate.heart

internal object LaunchSportConnectCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {}
}
