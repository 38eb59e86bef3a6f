package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Runtime MutableLiveData<Long?> type, matched in searchDeviceResponse's fallback conversion.
 */
class MutableLiveDataLongType : TypeReference<MutableLiveData<Long?>>()
