package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Int>; matched against resultType to convert raw integers.
 */
class MutableLiveDataIntTypeRef() : TypeReference<MutableLiveData<Int>>() {
}
