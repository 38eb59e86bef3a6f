package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<String> with its argument, which erasure would otherwise drop.
 */
class ConnectHeartDeviceStringLiveDataType : TypeReference<MutableLiveData<String>>()
