/*
 * Immutable auto-renewal summary with defaults on every field; prices and date are kept as
 * Strings.
 */
package com.evvevik.me.bean

data class PayAutoInfoBean(
     val  isOpen:Int = 0,          //是否开启自动续费
     val  productName:String = "", //商品名称
     val  payType:Int = 0,          //付款方式
     val  autoPrice:String = "",    //自动续费金额
     val  showPrice:String = "",
     val  autoDate:String = "",     //自动续费时间
)
