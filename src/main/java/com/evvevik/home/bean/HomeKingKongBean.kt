/*
 * Holds one home-screen position with its banner adverts, layout and audit fields, each defaulting
 * to an empty string, zero or empty list, so an instance can be built without arguments.
 */
package com.evvevik.home.bean

import com.evvevik.common.bean.BannerBean

data class HomeKingKongBean(
    var adverts: List<BannerBean> = emptyList(),
    var channel: String = "",
    var createId: String = "",
    var createName: String = "",
    var createTime: String = "",
    var diagramUrl: String = "",
    var extParams: String = "",
    var id: String = "",
    var isDelete: Int = 0,
    var layout: String = "",
    var positionCode: String = "",
    var positionName: String = "",
    var remark: String = "",
    var updateId: String = "",
    var updateName: String = "",
    var updateTime: String = ""
)
