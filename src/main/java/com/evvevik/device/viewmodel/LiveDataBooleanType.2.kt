package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Subclass preserves the MutableLiveData<Boolean> generic type despite JVM erasure.
 */
class LiveDataBooleanType : TypeReference<MutableLiveData<Boolean>>() {

}
