package com.evvevik.me.bean

/**
 * @param name 标签名称
 * @param select 是否选中
 */
data class GradeLabelBean(
    var name: String,
    var isEdit: Boolean = false,
    var select: Boolean = false,
)
