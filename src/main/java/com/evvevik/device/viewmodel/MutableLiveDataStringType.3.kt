package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * A named subclass carries MutableLiveData<String> past erasure for fastjson lookups.
 */
class MutableLiveDataStringType : TypeReference<MutableLiveData<String?>?>()
