package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.DeviceTrainEndNewBean

/**
 * Also resolves to DeviceTrainEndNewBean; getType() returns that bean type.
 */
class CourseEndDataFallbackTypeRef : TypeReference<DeviceTrainEndNewBean>() {
}
