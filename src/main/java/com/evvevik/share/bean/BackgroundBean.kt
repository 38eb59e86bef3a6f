/*
 * Holds one titled background entry; position has no default, so every caller must supply it.
 */
package com.evvevik.share.bean

data class BackgroundBean(
    var title: String = "",
    var url: Any = "",
    var position: Int,
    var select:Boolean=false
)
