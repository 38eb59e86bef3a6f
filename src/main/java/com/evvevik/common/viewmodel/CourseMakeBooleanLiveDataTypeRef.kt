package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Boolean> so the Boolean argument stays visible.
 */
class CourseMakeBooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>() { }
