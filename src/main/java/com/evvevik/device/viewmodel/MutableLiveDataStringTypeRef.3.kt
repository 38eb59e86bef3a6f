package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Compared against the parse type to keep data as a String.
 */
class MutableLiveDataStringTypeRef : TypeReference<MutableLiveData<String>?>()
