/*
 * Receives RouteEvent notifications; as a fun interface, a lambda can implement it.
 */
package com.lanvoria.appcore.router.capability

fun interface RouteObserver {
    fun onEvent(event: RouteEvent)
}
