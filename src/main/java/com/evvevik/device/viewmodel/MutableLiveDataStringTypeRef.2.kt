package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Compared with the target type, it selects returning the raw text unchanged.
 */
class MutableLiveDataStringTypeRef: TypeReference<MutableLiveData<String>>()
