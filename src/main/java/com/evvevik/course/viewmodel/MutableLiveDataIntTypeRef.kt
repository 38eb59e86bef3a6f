package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Int> as a fastjson TypeReference runtime generic type.
 */
class MutableLiveDataIntTypeRef : TypeReference<MutableLiveData<Int>>() {}
