package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Boolean> as a runtime type for fastjson lookups.
 */
class PushHeartDataBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()
