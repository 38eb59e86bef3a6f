package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Int> as a Type for the integer branch comparison.
 */
class IntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>()
