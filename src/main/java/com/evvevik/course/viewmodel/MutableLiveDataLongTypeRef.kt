package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Long> as a fastjson TypeReference runtime generic type.
 */
class MutableLiveDataLongTypeRef : TypeReference<MutableLiveData<Long>>() {}
