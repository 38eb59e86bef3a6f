/*
 * Holds the optional fields of one tracking event, all null by default except extras, which
 * defaults to an empty insertion-ordered map.
 */
package com.lanvoria.monorepo.framework.track.contract

/**
 * As a data class, copy() can change single fields and keep the rest.
 */
data class TrackArgs(
    val spm: String? = null,
    val lastSpm: String? = null,
    val route: String? = null,
    val pageId: String? = null,
    val pageTitle: String? = null,
    val isBack: Boolean? = null,
    val durationMillis: Long? = null,
    val action: String? = null,
    val biz: String? = null,
    val from: String? = null,
    val pushId: String? = null,
    val referrer: String? = null,
    val campaign: String? = null,
    val extras: Map<String, String> = linkedMapOf(),
    val pageSource: TrackPageSource? = null
)
