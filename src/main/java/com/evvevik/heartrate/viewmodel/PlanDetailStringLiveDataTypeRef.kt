package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<String?> with its type argument visible to fastjson.
 */
class PlanDetailStringLiveDataTypeRef : TypeReference<MutableLiveData<String?>>() {
}
