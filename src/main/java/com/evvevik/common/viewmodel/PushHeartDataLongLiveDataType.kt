package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Long> as a runtime type for fastjson lookups.
 */
class PushHeartDataLongLiveDataType : TypeReference<MutableLiveData<Long>>()
