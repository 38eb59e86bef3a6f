package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Int> as a runtime type for fastjson lookups.
 */
class PushHeartDataIntLiveDataType : TypeReference<MutableLiveData<Int>>()
