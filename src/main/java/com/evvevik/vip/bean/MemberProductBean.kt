/*
 * Holds membership product entries, each a mutable record of pricing, payment-type and promotion
 * fields that all carry defaults.
 */
package com.evvevik.vip.bean

/**
 * Constructing this with no arguments gives an empty ordinaries list rather than null.
 */
data class MemberProductBean(val ordinaries:List<Ordinary> = listOf()) {
    /**
     * Every property is a var, so entries can be edited in place, for example by setting
     * isChecked. Because data class equality and hashCode use all of these properties, such an
     * edit changes them, so an entry should not be mutated while it is a key in a hash-based
     * collection. Amounts are kept as strings, while dailyStartPrice is a Double.
     */
    data class Ordinary(var dailyStartPrice:Double =0.0,
                        var configId:String = "",
                        var showAmount:String = "",
                        var actualAmount:String = "",
                        var name:String = "",
                        var isAuto:Int = 0,
                        var firstAmount:String = "",
                        var description:String = "",
                        var vipPackageType:Int = 0,
                        var configType:Int = 0,
                        var labelIcon:String = "",
                        var appStoreCode:String="",
                        var isChecked:Boolean = false,
                        var isUpgrades:Boolean = false,
                        var couponExpireTime:Long = 0,//优惠券过期时间
                        var appPurchaseSource:String = "",
                        var isAgreement:Boolean = false,
                        var freeNum:Int =0,
                        var freeType:Int = 0,
                        var supportPayTypes:List<Int> = listOf(),
                        var promotionIndexPopupText:String = "",
                        var promotionCourseDetailText:String = "",
                        var promotionProfileText:String = "",
                        var promotionBonusImage:String = "",
                        var promotionBonusDescription:String = "",
                        var bonusNum:Int = 0,
                        var bonusType:Int = 0,
                        var monthPrice:String = ""
    )
}
