/*
 * Holds two binding flags, both true unless set otherwise.
 */
package com.evvevik.common.bean

data class FirstBindBean(
    val isBindOther: Boolean = true,
    val isBindFour: Boolean = true,
)
