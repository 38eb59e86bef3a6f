/*
 * Mutable holder for a content type, its content and an optional source; it can be built with no
 * arguments because every field has a default.
 */
package com.evvevik.web.bean

data class JumpRouterBean(
    var contentType: String = "",
    var content: String = "",
    var source: String? = null
)
