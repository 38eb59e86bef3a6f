/*
 * Immutable pair of an Int resId and a name, compared by both.
 */
package com.evvevik.me.bean

data class MeOptionsBean(val resId: Int, val name: String)
