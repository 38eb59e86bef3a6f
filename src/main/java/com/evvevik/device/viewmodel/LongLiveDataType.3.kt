package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Matched in rateConfigDataRequest to choose toLong(), defaulting to 0L.
 */
class LongLiveDataType : TypeReference<MutableLiveData<Long>>()
