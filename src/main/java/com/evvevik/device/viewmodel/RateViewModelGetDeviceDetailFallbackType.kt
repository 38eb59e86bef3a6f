package com.evvevik.device.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.DeviceDetailBean

/**
 * Type token for DeviceDetailBean. It is identical to RateViewModelGetDeviceDetailResultType in the
 * type it captures.
 */
class RateViewModelGetDeviceDetailFallbackType : TypeReference<DeviceDetailBean>() {
}
