package com.evvevik.vip.bean

/**
 * @Description 获取VIP折扣描述文本
 **/
data class VipDiscountTextBean(
    var sceneCode: Int = 0,
    var contentType: String = "",
    var title: String = "",
    var subTitle: String = "",
    var buttonText: String = "",
    var buttonUrl: String = ""
)
