package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Compared in the fallback, where toBoolean is true only for "true", ignoring case.
 */
class MutableLiveDataBooleanType : TypeReference<MutableLiveData<Boolean>>()
