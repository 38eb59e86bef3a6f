package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Boolean>; matched against resultType to convert raw booleans.
 */
class MutableLiveDataBooleanTypeRef() : TypeReference<MutableLiveData<Boolean>>() {
}
