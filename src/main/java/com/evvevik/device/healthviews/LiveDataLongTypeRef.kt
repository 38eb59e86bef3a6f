package com.evvevik.device.healthviews

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * fastjson 解析用的 Type
 */
class LiveDataLongTypeRef : TypeReference<MutableLiveData<Long>>() {

}
