package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Holds MutableLiveData<Long> as a runtime type despite JVM type erasure.
 */
class ClosePhaseCountChangedLongLiveDataType :TypeReference<MutableLiveData<Long>>(){
}
