/*
 * Holds two integer counts, a Boolean flag, and isShow, which is a string that defaults to empty.
 */
package com.evvevik.home.bean

data class NoviceTaskBean(
    val total: Int = 0,
    val completedNum: Int = 0,
    val isComplete: Boolean = false,
    val isShow: String = ""
)
