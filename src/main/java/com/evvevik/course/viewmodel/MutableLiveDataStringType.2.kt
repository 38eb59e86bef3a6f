package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token keeping MutableLiveData<String> generic argument available at runtime.
 */
class MutableLiveDataStringType : TypeReference<MutableLiveData<String>>()
