package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Runtime MutableLiveData<Boolean?> type, matched in searchDeviceResponse's fallback conversion.
 */
class MutableLiveDataBooleanType : TypeReference<MutableLiveData<Boolean?>>()
