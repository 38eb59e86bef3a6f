/*
 * Captures the generic type MutableLiveData<Boolean> so fastjson can resolve it at runtime.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class BooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>()
