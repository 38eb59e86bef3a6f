/*
 * Pairs a tab name with a category id, both defaulting to empty strings.
 */
package com.evvevik.me.bean

data class MedalTabBean(
    val name: String = "",
    val categoryId: String = ""
)
