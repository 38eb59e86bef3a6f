package com.evvevik.vip.bean

/**
 * @Description 用户vip信息
 **/
data class UserMemberOrderBean(
    val autoDate: String = "",
    val autoPrice: Double = 0.00,
    val contractId: String = "0",
    val isOpen: Int = 0,
    val payType: Int = 0,
    val productName: String = "",
    val renewDesc: String = "",
    val showPrice: Double = 0.00,
    val vipType: Int = 0,
    val renewBonusDesc: String = "",//奖励金身份提示信息
    val renewBonusTitle: String = "",//续费奖励金标题
    val renewBonusBtn: String = "",//续费奖励金按钮弹窗标题
)
