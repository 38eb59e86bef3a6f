package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * A named subclass carries MutableLiveData<Long> past erasure for fastjson lookups.
 */
class MutableLiveDataLongType : TypeReference<MutableLiveData<Long?>?>()
