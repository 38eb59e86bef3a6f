/*
 * Only from lacks a default and may be null; extras defaults to empty.
 */
package com.lanvoria.monorepo.framework.track.contract

data class EntryContext(
    val from: String?,
    val pushId: String? = null,
    val referrer: String? = null,
    val campaign: String? = null,
    val extras: Map<String, String> = emptyMap(),
)
