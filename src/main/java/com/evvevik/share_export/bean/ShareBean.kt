/*
 * One share option: a label, an icon resource and the action code that handlers receive.
 */
package com.evvevik.share_export.bean

data class ShareBean(
    var title: String = "",
    var icon: Int,
    var code: Int = 0
)
