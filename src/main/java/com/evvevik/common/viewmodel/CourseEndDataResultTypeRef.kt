package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference
import com.evvevik.common.bean.DeviceTrainEndNewBean

/**
 * A fixed subclass whose getType() yields DeviceTrainEndNewBean for parsing.
 */
class CourseEndDataResultTypeRef : TypeReference<DeviceTrainEndNewBean>() {
}
