package com.evvevik.common.bean

/**
 * Every field defaults to zero, so an omitted value reads as 0, never null.
 */
data class SettlementBean(
    val isSuccess: Int = 0,//本次课程的结算结果（0 进场失败，1 进场成功）
    val trainingRecordId: Long = 0,//本次上课记录的主键Id
    val productId: Long = 0,//后台创建的课程id
    val kcal: Double = 0.0,//大卡
    val distance: Double = 0.0,//公里数
    val duration: Long = 0,//秒
    val orderStatus: String = ""//本次训练订单的支付状态（"2" 未支付，欠费）
)
