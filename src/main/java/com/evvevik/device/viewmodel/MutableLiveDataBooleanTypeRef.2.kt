package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Compared against the parse type to pick Boolean conversion, defaulting to false.
 */
class MutableLiveDataBooleanTypeRef : TypeReference<MutableLiveData<Boolean>?>()
