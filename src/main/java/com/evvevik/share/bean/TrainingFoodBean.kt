package com.evvevik.share.bean

/**
 * kcal and num are Strings, so parse them before doing any arithmetic.
 */
data class TrainingFoodBean(
    val name: String = "",// 名称
    val identification: String = "",// 标识
    val kcal: String = "",// 热量消耗
    val num: String = "",// 个数
    val img: String = ""//照片
)
