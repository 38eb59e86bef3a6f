/*
 * Immutable membership record with defaults on every field.
 */
package com.evvevik.me.bean

   data class MemberInfoBean(
     val isMember:Int = 0,
     val expireDate:String = "",
     val days:String = "",
     val level: Int = 0,
     val vipType: Int = 0,
     val items: List<Item> = emptyList(),
){
     /**
      * Per-type entry; days is an Int here but a String in the outer record.
      */
     data class Item(
          val vipType: Int = 0,
          val expireDate:String = "",
          val isExpire:Int = 0,
          val days:Int = 0,
     )
}
