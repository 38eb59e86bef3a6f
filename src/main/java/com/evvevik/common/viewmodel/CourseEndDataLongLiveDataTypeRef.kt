package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps the generic MutableLiveData<Long> type available at runtime through subclassing.
 */
class CourseEndDataLongLiveDataTypeRef : TypeReference<MutableLiveData<Long>>() {
}
