package com.lanvoria.monorepo.framework.track.contract

/**
 * 页面上下文。
 */
data class RouteContext(
    val spm: String?,
    val route: String?,
    val pageId: String?,
    val isBack: Boolean = false,
    val presentationStyle: RoutePresentationStyle = RoutePresentationStyle.UNKNOWN,
    val enteredAtMillis: Long,
    val entrySource: TrackPageSource? = null
)
