package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<String> as a fastjson TypeReference runtime generic type.
 */
class MutableLiveDataStringTypeRef : TypeReference<MutableLiveData<String>>() {}
