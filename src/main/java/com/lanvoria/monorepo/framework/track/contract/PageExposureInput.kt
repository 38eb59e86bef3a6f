/*
 * Bundles the RouteContext, isBack flag and end time in milliseconds that trackPageExposure takes
 * as input.
 */
package com.lanvoria.monorepo.framework.track.contract

data class PageExposureInput(
    val routeContext: RouteContext,
    val isBack: Boolean,
    val endedAtMillis: Long,
)
