package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * fastjson type token for `MutableLiveData<Boolean>`.
 */
class HealthRecordLiveDataBooleanRef : TypeReference<MutableLiveData<Boolean>>()
