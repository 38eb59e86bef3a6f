/*
 * Holds the text and image for one help entry.
 */
package com.evvevik.heartrate.bean

data class HeartHelpBean(
    val isFirst: Boolean = false,
    val buttonText: String = "",
    val imageUrl: String = "",
    val title: String = "",
    val desc: String = ""
)
