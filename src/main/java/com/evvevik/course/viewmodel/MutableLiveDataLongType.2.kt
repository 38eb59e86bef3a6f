package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token keeping MutableLiveData<Long> generic argument available at runtime.
 */
class MutableLiveDataLongType : TypeReference<MutableLiveData<Long>>()
