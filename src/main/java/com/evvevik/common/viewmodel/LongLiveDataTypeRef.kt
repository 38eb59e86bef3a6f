/*
 * Captures the generic type MutableLiveData<Long> so fastjson can resolve it at runtime.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LongLiveDataTypeRef : TypeReference<MutableLiveData<Long>>()
