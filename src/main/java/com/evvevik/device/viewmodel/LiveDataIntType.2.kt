package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<Int> readable at runtime through the superclass type argument.
 */
class LiveDataIntType : TypeReference<MutableLiveData<Int>>()
