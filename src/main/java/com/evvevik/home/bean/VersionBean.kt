/*
 * Holds mutable version-check data: name, numeric version, type, remark, url and two integer
 * flags.
 */
package com.evvevik.home.bean

data class VersionBean(
    var name: String = "",
    var version: Int = 0,
    var type: Int = 0,
    var remark: String = "",
    var url: String = "",
    var isUpdate: Int = 0,
    var isMemberUnsign: Int = 0,
)
