package com.evvevik.find.bean

/**
 * Every field has a default, so a missing value reads as an empty string, zero or an empty list,
 * never null.
 */
data class MallBean(
    /**活动ID*/
    val id: String = "",
    /**活动名称*/
    val name: String = "",
    /**活动页面地址*/
    val link: String = "",
    /**活动开始时间*/
    val beginTime: Long = 0,
    /**活动结束时间*/
    val endTime: Long = 0,
    /**开始时间到现在的毫秒数*/
    val countDownTime: Long = 0,
    /**商品列表*/
    val goods: List<Good> = listOf(),
) {
    /**
     * Prices are kept as text, not numbers.
     */
    data class Good(
        /**商品名称*/
        val name: String = "",
        /**主图地址*/
        val image: String = "",
        /**特价*/
        val price: String = "",
        /**原价*/
        val markedPrice: String = "",
        /**商品详情地址*/
        val link: String = "",
        /**顺序*/
        val seq: Int = 0,
        /**商品活动开始时间*/
        val beginTime: Long = 0,
        /**商品活动结束时间*/
        val endTime: Long = 0,
        /**商品活动开始时间到现在的毫秒数*/
        val countDownTime: Long = 0,
    )
}
