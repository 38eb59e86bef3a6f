/*
 * Membership product lists; ordinaries and upgrades both hold Ordinary entries and default to
 * empty.
 */
package com.evvevik.me.bean

/**
 * 会员产品类
 */
  data class MemberProductBean(
     val ordinaries: List<Ordinary> = emptyList(),
     val upgrades: List<Ordinary> = emptyList()
){
     /**
      * One product whose amounts are Strings; its var fields can change after construction, and
      * that also changes equals and hashCode.
      */
     data class Ordinary(
          val configId:String = "",
          val configType: Int = 0,
          val name:String = "",
          val showAmount:String = "",
          val actualAmount:String = "",
          val isAuto:Int = 0,
          val firstAmount:String = "",
          val appStoreCode:String = "",
          val labelIcon:String = "",
          val description:String = "",
          var isChecked: Boolean = false,
          var isUpgrades:Boolean = false,
          var dailyStartPrice:String = "",
     )
}
