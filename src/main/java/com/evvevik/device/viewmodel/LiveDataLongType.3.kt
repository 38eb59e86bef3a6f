package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<Long>; convertPrimitive handles it like a plain Long.
 */
class LiveDataLongType : TypeReference<MutableLiveData<Long>>()
