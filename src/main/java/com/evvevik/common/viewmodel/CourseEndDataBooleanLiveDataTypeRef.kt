package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps the generic MutableLiveData<Boolean> type available at runtime through subclassing.
 */
class CourseEndDataBooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>() {
}
