package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Preserves MutableLiveData<Long> as a generic superclass type for fastjson.
 */
class LiveDataLongType : TypeReference<MutableLiveData<Long>>() {

}
