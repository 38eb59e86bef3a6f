package com.cc.control.bean

import com.cc.control.enums.DeviceScaleBrandEnum
import com.cc.control.enums.DeviceScaleConnectEnum
import com.cc.control.enums.DeviceScaleTypeEnum

/** 体重秤搜索出来的信息 */
data class DeviceScaleSearchBean(var deviceName:String,var deviceMac:String,var brandEnum: DeviceScaleBrandEnum
                                 ,var typeEnum: DeviceScaleTypeEnum , var connectEnum:DeviceScaleConnectEnum)
