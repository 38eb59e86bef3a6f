/*
 * Holds one device's detail record as a Kotlin data class, so it gets value equality, copy and
 * toString from its constructor fields. Every field has a default, mostly an empty string or 0, so
 * a record can be built even when values are missing. Yes/no options are mostly stored as Int
 * flags rather than Boolean, and a few fields such as showSlope, unitVal and deviceName are var so
 * they can be changed after construction. The two methods at the end derive display limits from
 * the stored maximums.
 */
package com.evvevik.common.bean

import java.util.ArrayList

/**
 *Describe：设备详情
 */
 data class DeviceDetailBean(
    val agreement: String = "",
    val bigIconImages: String= "",
    val bindTime: String= "",
    val bindingImage: String= "",
    val brightIcon: String= "",
    val code: String= "",
    val communicationProtocol: Int= 0,
    val createBy: String= "",
    val createTime: String= "",
    val darkIcon: String= "",
    val eigenValue: Int= 0,
    val helpCenter: String= "",
    val iconImages: String= "",
    val id: String= "",
    val isClean: Int= 0,
    val isDelete: Int= 0,
    val isElectromagneticControl: Int= 0,
    val isOta: Int= 0,
    val isShow: Int= 0,
    val isHideDrag: Int= 0,
    val isHideSlope: Int= 0,
    val isSplit: Int= 0,
    val isSupportConnection: Int= 0,
    val isTra: Int= 0,
    val level: Int = 0,
    val liveIcon: String= "",
    val maxElectromagneticControl: Int= 0,
    val maxGear: Int= 0,
    val maxResistance: Int= 0,
    val maxSlope: Int= 0,
    val maxSpeed: Int= 0,//设备最高速
    val minGear: Int= 0,
    val minResistance: Int= 0,
    val minSlope: Int= 0,//设备最小坡度
    val minSpeed: Int= 0,
    val motorPattern: Int= 0,
    val parentId: String= "",
    val prefixId: Int= 0,
    val prefixName: String= "",
    val productManual: String= "",
    val productType: Int= 0,
    val showGear: Int= 0,
    val showResistance: Int= 1,
    var showSlope: Int= 0,
    val showSpeed: Int= 0,
    val sort: Int= 0,
    val tagIcon: String= "",
    val topType: Int= 0,
    val trainingReportShow: Int= 0,
    val type: Int= 0,
    val typeImages: String= "",
    val typeName: String= "",
    val typeNum: Int= 0,
    val typeVersion: String= "",
    val typeVersionId: String= "",
    val unboundImage: String= "",
    val updateBy: String= "",
    val updateTime: String= "",
    val videoShow: Int= 0,
    var unitVal: Int= 2,  // 单位
    var deviceName: String = "",  //设备名称
    var equipmentInfoId: String = "",  //设备Id
    var isSupportResistanceEcho: Int= 1,  // 1:阻力回显
    var modelId: String = "",  //型号Id
    var bluetoothAlias: String = "",  //蓝牙别名
    val isHeartRateControl: Boolean = true,  //是否支持心率控制
    val resistancePowerMappings: ArrayList<ResistancePowerMappingBean> = arrayListOf(),  //阻力对应功率集合
    val isSupportTotalSteps: Int = 0,// 是否支持总步数（0：否 1：支持）
    val isSupportTotalClimb: Int = 0,// 是否支持总爬升(0：否 1：支持)
    val productId: String = "",
    val resistanceGear: Int = 0,
    val slopeGear: Int = 0,
    val speedGear: Int = 0,
    val modelName: String = "",
    val deviceUserRelId: String = "",
    ){
    // Gives the top speed scaled up by ten, using Int arithmetic, so maxSpeed 12 yields 120 and
    // the default 0 yields 0.
    fun formatMaxSpeed():Int{
        return maxSpeed * 10
    }

    // Gives maxSlope unchanged, unlike formatMaxSpeed, so a stored 15 comes back as 15.
    fun formatMaxSlope():Int{
        return maxSlope
    }
}
