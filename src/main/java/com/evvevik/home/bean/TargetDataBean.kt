/*
 * Holds an integer id, a title and a subtitle; all three must be given.
 */
package com.evvevik.home.bean

data class TargetDataBean(val id: Int, val title: String, val subTitle: String)
