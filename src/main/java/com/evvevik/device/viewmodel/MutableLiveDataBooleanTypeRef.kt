/*
 * Fastjson type token that keeps the full generic type MutableLiveData<Boolean> at runtime.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataBooleanTypeRef: TypeReference<MutableLiveData<Boolean>>()
