/*
 * Pairs a RouteContext with an integer depthPercent; biz is optional and defaults to null.
 */
package com.lanvoria.monorepo.framework.track.contract

data class ScrollDepthInput(
    val routeContext: RouteContext,
    val depthPercent: Int,
    val biz: String? = null
)
