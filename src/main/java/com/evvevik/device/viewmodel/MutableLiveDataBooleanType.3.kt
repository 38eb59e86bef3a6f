package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * A named subclass carries MutableLiveData<Boolean> past erasure for fastjson lookups.
 */
class MutableLiveDataBooleanType : TypeReference<MutableLiveData<Boolean?>?>()
