package com.evvevik.common.bean

/**
 *  @Description:   通用 普通int的传递事件
 */
data class IntegerEvent(var status: Int = 0)
