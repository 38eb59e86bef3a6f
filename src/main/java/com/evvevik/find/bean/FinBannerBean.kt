/*
 * Describes a banner position and its BannerBean adverts, each field defaulted so no arguments are
 * needed.
 */
package com.evvevik.find.bean

import com.evvevik.common.bean.BannerBean

/**
 * As a data class, equality and copy cover all sixteen properties, adverts included.
 */
data class FinBannerBean(
    val id: String = "",
    val channel: String = "",
    val positionName: String = "",
    val positionCode: String = "",
    val layout: String = "",
    val diagramUrl: String = "",
    val extParams: String = "",
    val remark: String = "",
    val createId: String = "",
    val createName: String = "",
    val createTime: String = "",
    val updateId: String = "",
    val updateName: String = "",
    val updateTime: String = "",
    val isDelete: Int = 0,
    val adverts:List<BannerBean>  = listOf()
)
