/*
 * Describes one element's exposure at a section index within a route context.
 */
package com.lanvoria.monorepo.framework.track.contract

/**
 * Defaults are empty insertion-ordered extras, 500 ms visibility, no deduplicationId and
 * businessDeclared false.
 */
data class SectionExposureInput(
    val elementId: String,
    val routeContext: RouteContext,
    val section: String,
    val index: String,
    val biz: String? = null,
    val action: String? = null,
    val extras: Map<String, String> = linkedMapOf(),
    val visibleDurationMillis: Long = 500L,
    val deduplicationId: String? = null,
    val businessDeclared: Boolean = false
)
