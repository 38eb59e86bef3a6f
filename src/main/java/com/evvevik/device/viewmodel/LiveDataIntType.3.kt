package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<Int>; convertPrimitive handles it like a plain Int.
 */
class LiveDataIntType : TypeReference<MutableLiveData<Int>>()
