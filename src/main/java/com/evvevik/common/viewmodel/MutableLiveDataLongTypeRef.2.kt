package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Long>; matched against resultType to convert raw longs.
 */
class MutableLiveDataLongTypeRef() : TypeReference<MutableLiveData<Long>>() {
}
