package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * fastjson type token for `MutableLiveData<String>`.
 */
class HealthRecordLiveDataStringRef : TypeReference<MutableLiveData<String>>()
