/*
 * Describes one upgrade task for display; every property has a default, so an empty instance can
 * be built with no arguments.
 */
package com.evvevik.me.bean

data class UpgradeTaskBean(
    val id: String = "",
    val taskType: Int = 0,
    val taskName: String = "",
    val subTitle: String = "",
    val taskImg: String = "",
    val btnName: String = "",
    val contentType: String = "",
    val content: String = "",
    val taskDesc: String = "",
    val isComplete: Int = 0,
)
