package com.lanvoria.monorepo.framework.track.contract

/** App 级生命周期信号。 */
data class AppLifecycleSignal(
    val phase: String,
    val capturedAtMillis: Long,
    val routeContext: RouteContext? = null,
)
