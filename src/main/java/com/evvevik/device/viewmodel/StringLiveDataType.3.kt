package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Matched in rateConfigDataRequest; selects the raw string, empty if null.
 */
class StringLiveDataType : TypeReference<MutableLiveData<String>>()
