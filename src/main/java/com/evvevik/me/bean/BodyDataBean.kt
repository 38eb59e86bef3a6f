package com.evvevik.me.bean

//体测数据bean
data class BodyDataBean
    (
    /**
     * 身高
     */
    val height: String = "",
    val heightTrend: Int = 0,
    val heightTrendValue: String = "",
    /**
     * 脂肪率
     */
    val bodyFatRate: String = "",
    val bodyFatRateTrend: Int = 0,
    val bodyFatRateTrendValue: String = "",
    /**
     * 肥胖指数
     */
    val bmi: String = "",
    val bmiTrend: Int = 0,
    val bmiTrendValue: String = "",
    /**
     * 体重
     */
    val weight: String = "",
    val weightTrend: Int = 0,
    val weightTrendValue: String = "",
    )
