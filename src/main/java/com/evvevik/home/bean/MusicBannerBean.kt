/*
 * Describes one banner position record, its audit fields and the BannerBean adverts it holds, with
 * no logic of its own.
 */
package com.evvevik.home.bean

import com.evvevik.common.bean.BannerBean

/**
 * Every property has a default, so missing fields become empty strings, 0 or an empty list.
 */
data class MusicBannerBean(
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
    val adverts: List<BannerBean> = emptyList(),
)
