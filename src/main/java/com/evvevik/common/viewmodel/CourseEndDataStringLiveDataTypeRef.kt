package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps the generic MutableLiveData<String> type available at runtime through subclassing.
 */
class CourseEndDataStringLiveDataTypeRef : TypeReference<MutableLiveData<String>>() {
}
