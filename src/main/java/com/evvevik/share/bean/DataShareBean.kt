/*
 * Pairs a title with a string data value, both empty by default.
 */
package com.evvevik.share.bean

data class DataShareBean(
    var title: String = "",
    var data: String = ""
)
