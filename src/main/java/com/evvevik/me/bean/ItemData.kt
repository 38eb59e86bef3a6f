/*
 * Mutable holder for one selectable entry's text, selection flag and heights.
 */
package com.evvevik.me.bean

class ItemData {
    var content: String = ""
    var selectData: String = ""
    var isSelect: Boolean = false
    var hight: Float = 0f
    var highest = 0f
}
