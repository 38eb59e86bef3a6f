package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Compared in the fallback, where raw data passes through as its text.
 */
class MutableLiveDataStringType : TypeReference<MutableLiveData<String>>()
