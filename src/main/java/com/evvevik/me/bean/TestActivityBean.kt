/*
 * Immutable value with a single title that defaults to empty text.
 */
package com.evvevik.me.bean

data class TestActivityBean(
    val title: String = ""
)
