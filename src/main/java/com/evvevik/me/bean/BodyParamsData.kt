package com.evvevik.me.bean

/**
 * 训练数据参数
 * @param timeCycle 时间段
 * @param beginDate 开始时间
 * @param endDate 结束时间
 * @param indicatorType 指标类型
 */
data class BodyParamsData(
    val timeCycle: Int,
    val beginDate: String,
    val endDate: String,
    val indicatorType: Int
)
