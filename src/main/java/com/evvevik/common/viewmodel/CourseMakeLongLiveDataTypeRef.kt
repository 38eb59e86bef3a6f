package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Long>, keeping the Long argument that erasure drops.
 */
class CourseMakeLongLiveDataTypeRef : TypeReference<MutableLiveData<Long>>() { }
