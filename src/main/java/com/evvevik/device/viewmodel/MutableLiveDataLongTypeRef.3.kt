package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Compared against the parse type to pick Long conversion, defaulting to 0L.
 */
class MutableLiveDataLongTypeRef : TypeReference<MutableLiveData<Long>?>()
