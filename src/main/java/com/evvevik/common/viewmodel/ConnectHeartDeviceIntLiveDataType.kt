package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps the MutableLiveData<Int> argument at runtime through the superclass signature.
 */
class ConnectHeartDeviceIntLiveDataType : TypeReference<MutableLiveData<Int>>()
