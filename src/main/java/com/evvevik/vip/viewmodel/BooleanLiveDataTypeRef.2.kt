package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Boolean> as a Type for the boolean branch comparison.
 */
class BooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>()
