package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps the MutableLiveData<Int> argument at runtime through the superclass signature.
 */
class ConnectHeartDeviceType4 : TypeReference<MutableLiveData<Int>>()
