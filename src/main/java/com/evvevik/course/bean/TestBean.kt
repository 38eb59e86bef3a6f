/*
 * Every field except time has a default, so callers must pass time.
 */
package com.evvevik.course.bean

data class TestBean(
    val rank: Int = 0,
    val url: String = "",
    val name: String = "",
    val time: String,
    val userId: String = "",
)
