package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Int> with its argument, which class literals lose.
 */
class CourseMakeIntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>() { }
