package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps the generic MutableLiveData<Int> type available at runtime through subclassing.
 */
class CourseEndDataIntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>() {
}
