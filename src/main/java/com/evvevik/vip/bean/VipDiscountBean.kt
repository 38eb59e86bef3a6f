package com.evvevik.vip.bean

/**
 * @Description VIP折扣券信息
 **/
data class VipDiscountBean(
    var actualCoupon:String = "",    //实际优惠券面值
    var isClaimed : Boolean = false, //是否已领取
    var amount : String = "",
    var packageType:String = "",
    var expireTime:Long = 0,
)
