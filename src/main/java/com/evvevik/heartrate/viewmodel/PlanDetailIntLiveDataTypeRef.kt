package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<Int?> with its type argument visible to fastjson.
 */
class PlanDetailIntLiveDataTypeRef : TypeReference<MutableLiveData<Int?>>() {
}
