package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<String>; convertPrimitive handles it like a plain String.
 */
class LiveDataStringType : TypeReference<MutableLiveData<String>>()
