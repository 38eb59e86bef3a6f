/*
 * Captures the generic type MutableLiveData<String> so fastjson can resolve it at runtime.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class StringLiveDataTypeRef : TypeReference<MutableLiveData<String>>()
