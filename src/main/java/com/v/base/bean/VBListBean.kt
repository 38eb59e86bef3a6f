/*
 * Contract for list items: each supplies a String through getContent.
 */
package com.v.base.bean

/**
 * リスト用ベースデータ
 */
interface VBListBean {
    fun getContent(): String
}
