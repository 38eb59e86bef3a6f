package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Subclass keeps MutableLiveData<Long> visible to fastjson despite type erasure.
 */
class SettlementHomeLongLiveDataType : TypeReference<MutableLiveData<Long>>()
