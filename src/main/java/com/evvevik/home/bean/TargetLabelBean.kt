/*
 * Holds one label; id, name, enable and msg can change, while code is fixed.
 */
package com.evvevik.home.bean

data class TargetLabelBean(

    //标签id
    var id: String = "",
    //标签名称
    var name: String = "",
    //标签编号
    val code: String = "",
    var enable: Boolean = false,
    //标签描述
    var msg: String = ""
)
