package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Subclass keeps MutableLiveData<Boolean> visible to fastjson despite type erasure.
 */
class SettlementHomeBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()
