package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Runtime MutableLiveData<Int?> type, matched in searchDeviceResponse's fallback conversion.
 */
class MutableLiveDataIntType : TypeReference<MutableLiveData<Int?>>()
