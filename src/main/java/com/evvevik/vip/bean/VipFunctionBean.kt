/*
 * Holds one VIP function entry as an immutable data class with a default for every property, so an
 * instance can be built with no arguments.
 */
package com.evvevik.vip.bean

/**
 * Every String defaults to empty and every Int to zero, so a missing value looks the same as a
 * real empty or zero one; isMore is the only Boolean flag.
 */
data class VipFunctionBean(
    val groupId: String="",
    val name: String ="",
    val subTitle: String="",
    val type: Int = 0,
    val isForDisplay: Int = 0,
    val icon: String="",
    val code: String="",
    val seq: Int = 0,
    val cover: String="",
    val lockCover: String = "",
    val level: Int = 0,
    val levelColorIcon: String="",
    val illustrate: String="",
    val remark: String="",
    val buttonText:String="",
    val linkVal: String="",
    val contentType:String="",
    val content:String="",
    val ext: String="",
    val status: Int = 0,
    val createId: String="",
    val createTime: String="",
    val updateId: String="",
    val updateTime: String="",
    val updateName: String="",
    val isMore: Boolean=false,
)
