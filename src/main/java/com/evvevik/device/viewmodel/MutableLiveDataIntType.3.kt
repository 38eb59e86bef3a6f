package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * A named subclass carries MutableLiveData<Integer> past erasure for fastjson lookups.
 */
class MutableLiveDataIntType : TypeReference<MutableLiveData<Int?>?>()
