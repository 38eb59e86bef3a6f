package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<Long?> with its type argument visible to fastjson.
 */
class PlanDetailLongLiveDataTypeRef : TypeReference<MutableLiveData<Long?>>() {
}
