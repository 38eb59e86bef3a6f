package com.evvevik.home.bean

/**
 * description 首页每日目标数据
 */
data class HomeTodayGoalBean(
    val title: String = "",
    val result: String = "",
    val varyStatus: Int = 0
)
