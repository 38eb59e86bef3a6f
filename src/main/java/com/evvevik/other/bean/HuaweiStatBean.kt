/*
 * Holds an authorization flag and an optional notice carrying an id, a type and an event time.
 */
package com.evvevik.other.bean

data class HuaweiStatBean(
    var authorized: Boolean = false,
    var notice: Notice? = null
){
    data class Notice(
        var id: Int = 0,
        var type: Int = 0,
        var eventTime: String = ""
    )
}
