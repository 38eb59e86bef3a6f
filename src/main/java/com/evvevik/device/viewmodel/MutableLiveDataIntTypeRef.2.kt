package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Compared against the parse type to pick Int conversion, defaulting to 0.
 */
class MutableLiveDataIntTypeRef : TypeReference<MutableLiveData<Int>?>()
