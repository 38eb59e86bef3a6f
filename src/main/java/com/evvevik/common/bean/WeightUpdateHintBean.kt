/*
 * Wraps a single title string, which is empty when none is given.
 */
package com.evvevik.common.bean

data class WeightUpdateHintBean(
    val title: String = ""
)
