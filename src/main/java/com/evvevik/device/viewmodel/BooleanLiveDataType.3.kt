package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Matched in rateConfigDataRequest; selects toBoolean(), defaulting to false.
 */
class BooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()
