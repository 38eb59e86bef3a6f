/*
 * Holds training records as nested Serializable data classes: the outer class carries three counts
 * and a list of titled groups, and each group holds item records. Every property has a default, so
 * each class can be built with no arguments.
 */
package com.evvevik.device.bean

import java.io.Serializable

/**
 * total is fixed once built, while size, current and records can be reassigned; records stays null
 * when not given.
 */
data class DeviceTrainRecordsBean(
    val total: Int = 0,
    var size: Int = 0,
    var current: Int = 0,
    var records: List<DeviceListBean>? = null
) : Serializable {
    /**
     * items defaults to null rather than an empty list, so readers must handle both cases.
     */
    data class DeviceListBean(
        val title: String = "",
        val items: List<Items>? = null
    ) : Serializable{
        data class Items(
            val id: String = "",
            val type: String = "",
            val title: String = "",
            val courseId: String = "",
            val courseImageUrl: String = "",
            val nickName: String = "",
            val avatar: String = "",
            val equipmentId: String = "",
            val takeTime: Int = 0,
            val kcal: String = "",
            val distance: Float = 0f,
            val num: Float = 0f,
            val speed: String = "",
            val rate: String = "",
            val drag: String = "",
            val feel: String = "",
            val createTime: String = "",
            val updateTime: String = "",
            val isRate: Int = 0,
            val isRace: Int = 0,
            val rat: Float = 0f,
            val avgRate: String = "",
            val avgRateStr: String = "",
            val dataScene: String = ""
        ):Serializable
    }
}
