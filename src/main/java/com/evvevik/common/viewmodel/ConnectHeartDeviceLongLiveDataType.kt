package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<Long> as a full parameterized type at runtime for fastjson.
 */
class ConnectHeartDeviceLongLiveDataType : TypeReference<MutableLiveData<Long>>()
