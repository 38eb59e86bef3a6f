/*
 * Holds one pricing offer with its promotion texts and images as a mutable value object, giving
 * every field a default.
 */
package com.evvevik.common.bean

/**
 * Since every parameter has a default, Kotlin also emits a no-argument constructor; prices are
 * strings starting at "0".
 */
data class CheapestBean(
    var id:String = "0",
    var dailyStartPrice:String = "0",
    var discountPrice:String = "0",
    var skuType:Int = 0,
    var labelIcon:String = "",
    var vipPackageType:Int = 0,
    var pricingPeriod:String = "",
    var freeNum:Int = 0,
    var freeType:Int = 0,
    var promotionIndexPopupText:String = "",
    var promotionCourseDetailText:String = "",
    var promotionProfileText:String = "",
    var promotionBonusImage:String = "",
    var promotionBonusDescription:String = ""
)
