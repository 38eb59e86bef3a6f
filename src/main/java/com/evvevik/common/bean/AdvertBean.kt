/*
 * Holds one ad position's settings and the BannerBean entries shown in it, all defaulting to
 * empty.
 */
package com.evvevik.common.bean

data class AdvertBean(
    var id: String = "",
    var channel: String = "",
    var positionName: String = "",
    var positionCode: String = "",
    var layout: String = "",
    var diagramUrl: String = "",
    var extParams: String = "",
    var remark: String = "",
    var adverts: List<BannerBean> = listOf()
)
