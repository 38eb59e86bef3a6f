/*
 * Holds one page of training records: total, size, current and pages describe the paging, and
 * records groups entries by a dateTime string. Each group lists RecordsItems for single sessions.
 * Every class here is Serializable and every field has a default, so each can be built with no
 * arguments.
 */
package com.evvevik.device.bean

import java.io.Serializable

/**
 * @Description: 新的训练记录
 */
data class DeviceTrainRecordsNewBean(
    val total: Int = 0,
    var size: Int = 0,
    var current: Int = 0,
    var records: MutableList<DeviceListBean>? = null,
    var pages: Int = 0
) : Serializable {
    /**
     * Its records list may be null as well as empty.
     */
    data class DeviceListBean(
        val dateTime: String = "",
        val records: List<RecordsItems>? = null,
    ) : Serializable {
        /**
         * kcal, duration and distance are held as strings; distance defaults to "0", the other
         * strings to empty.
         */
        data class RecordsItems(
            val trainingRecordId: String = "",  // 训练记录ID
            val trainingType: Int = 0,          // 分类
            val trainingMode: Int = 0,          // 模式
            val trainingTitle: String = "",     // 训练标题
            val status: Int = 0,               // 挑战状态
            val trainingSettlementScene: Int = 0, // 训练结算类型
            val productId: String = "",
            val kcal: String = "",
            val duration: String = "",
            val num: Int = 0,
            val distance: String = "0",//距离
            val isRace: Int = 0,// 是否是排位赛
            val settlementTime: String = "",//结算时间
            val isHeartRateBelt: Int = 0, //是否使用心率带
        ) : Serializable
    }

}
