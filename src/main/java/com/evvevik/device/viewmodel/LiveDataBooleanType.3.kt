package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<Boolean>; convertPrimitive handles it like a plain Boolean.
 */
class LiveDataBooleanType : TypeReference<MutableLiveData<Boolean>>()
