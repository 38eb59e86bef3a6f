package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Compared in the onSuccess fallback, where raw data is converted with toInt.
 */
class MutableLiveDataIntType : TypeReference<MutableLiveData<Int>>()
