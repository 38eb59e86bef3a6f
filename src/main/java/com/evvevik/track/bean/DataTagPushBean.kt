/*
 * Mutable holder for pageId, pageIdEdit and eventCode; the last two default to empty.
 */
package com.evvevik.track.bean

data class DataTagPushBean(
    var pageId: String,
    var pageIdEdit: String = "",
    var eventCode: String = "",
)
