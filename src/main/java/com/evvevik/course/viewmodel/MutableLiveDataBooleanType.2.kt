package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token keeping MutableLiveData<Boolean> generic argument available at runtime.
 */
class MutableLiveDataBooleanType : TypeReference<MutableLiveData<Boolean>>()
