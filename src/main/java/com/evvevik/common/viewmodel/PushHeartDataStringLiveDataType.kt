package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<String> as a runtime type for fastjson lookups.
 */
class PushHeartDataStringLiveDataType : TypeReference<MutableLiveData<String>>()
