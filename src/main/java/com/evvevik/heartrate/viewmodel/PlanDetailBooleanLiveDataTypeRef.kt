package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<Boolean?> with its type argument visible to fastjson.
 */
class PlanDetailBooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean?>>() {
}
