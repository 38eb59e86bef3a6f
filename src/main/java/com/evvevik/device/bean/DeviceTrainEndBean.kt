/*
 * Holds a training-end record: a trainId and an optional Food, with defaults allowing construction
 * without arguments.
 */
package com.evvevik.device.bean

/**
 * Description:设备类型--训练结束--设备数据
 */
data class DeviceTrainEndBean(

    val trainId: String = "",

    val food: Food? = null
){
    /**
     * Every Food field, including kcal and num, is a string that defaults to empty.
     */
    data class Food(
        val name: String = "",
        val identification: String = "",
        val kcal: String = "",
        val num: String = "",
        val img: String = ""
    )
}
