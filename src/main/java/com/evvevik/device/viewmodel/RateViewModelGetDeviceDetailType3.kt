package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.DeviceDetailBean

/**
 * Type token for DeviceDetailBean. It is identical to RateViewModelGetDeviceDetailType2 in the
 * type it captures.
 */
class RateViewModelGetDeviceDetailType3 : TypeReference<DeviceDetailBean>() {
}
