package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Runtime MutableLiveData<String?> type, matched in searchDeviceResponse's fallback conversion.
 */
class MutableLiveDataStringType : TypeReference<MutableLiveData<String?>>()
