package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Long> as a Type for the long branch comparison.
 */
class LongLiveDataTypeRef : TypeReference<MutableLiveData<Long>>()
