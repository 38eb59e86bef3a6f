package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<String>; matched against resultType to keep text unchanged.
 */
class MutableLiveDataStringTypeRef() : TypeReference<MutableLiveData<String>>() {
}
