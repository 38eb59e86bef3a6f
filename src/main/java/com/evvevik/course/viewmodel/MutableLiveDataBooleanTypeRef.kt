package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Boolean> as a fastjson TypeReference runtime generic type.
 */
class MutableLiveDataBooleanTypeRef : TypeReference<MutableLiveData<Boolean>>() {}
