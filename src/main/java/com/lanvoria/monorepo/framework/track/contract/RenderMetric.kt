package com.lanvoria.monorepo.framework.track.contract

/**
 * 渲染观测指标。
 */
data class RenderMetric(
    val pageId: String?,
    val route: String?,
    val durationMillis: Long,
    val isInteractive: Boolean,
    val capturedContext: RouteContext? = null
)
