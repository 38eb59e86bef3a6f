package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * String MutableLiveData的TypeReference
 */
class GeneratePlanStringLiveDataType : TypeReference<MutableLiveData<String>>()
