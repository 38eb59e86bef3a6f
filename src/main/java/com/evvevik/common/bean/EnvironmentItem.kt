/*
 * Describes one environment: an id, a name, a default flag and a Urls value.
 */
package com.evvevik.common.bean

data class EnvironmentItem(
    val id: Int,
    val name: String,
    val default: Boolean,
    val urls: Urls
)
