package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Subclass keeps MutableLiveData<String> visible to fastjson despite type erasure.
 */
class SettlementHomeStringLiveDataType : TypeReference<MutableLiveData<String>>()
