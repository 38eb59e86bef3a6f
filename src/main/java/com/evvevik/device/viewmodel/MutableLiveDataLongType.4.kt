package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Compared in the fallback, where raw data is converted with toLong.
 */
class MutableLiveDataLongType : TypeReference<MutableLiveData<Long>>()
