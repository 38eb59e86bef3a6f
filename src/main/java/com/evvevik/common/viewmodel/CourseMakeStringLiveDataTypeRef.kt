package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<String> so the wrapper keeps its String argument.
 */
class CourseMakeStringLiveDataTypeRef : TypeReference<MutableLiveData<String>>() { }
