package com.cc.control.scale

import com.cc.control.bean.DeviceScaleSearchBean
import com.cc.control.bean.ScaleDataBean
import com.cc.control.enums.DeviceScaleConnectEnum
import com.cc.control.enums.DeviceScaleMeasureEnum
import com.cc.control.enums.DeviceScaleSearchEnum

/**
 * @Description 监听各个品牌体脂秤的状态
 */
interface DeviceScaleListener {
    /**
     * 扫描状态
     * @param status DeviceScaleSearchEnum
     */
    fun onSearchStatus(status: DeviceScaleSearchEnum) {}

    /**
     * 扫描的设备
     * @param bean DeviceScaleSearchBean
     */
    fun onSearchData(bean: DeviceScaleSearchBean) {}

    /**
     * 连接状态
     * @param status DeviceScaleConnectEnum
     */
    fun onConnectStatus(status: DeviceScaleConnectEnum, mac: String = "") {}

    /**
     * 体脂秤测量状态(中间)
     * @param status DeviceScaleMeasureEnum
     */
    fun onDeviceScaleMeasureStatus(status: DeviceScaleMeasureEnum) {}

    /**
     * 体脂秤测量数据(最终)
     * @param bean ScaleDataBean
     */
    fun onDataSuccess(weightStr: String, bean: ScaleDataBean) {}

    /**
     * 体脂秤正在解析的数据(当前测量过程中的数据，可以用来显示界面数据跳动效果)
     * @param weightStr String
     */
    fun onDataProcess(weightStr: String) {}

    /**
     * 体脂秤监听称超重
     */
    fun onMonitorOverWeight() {}
}
