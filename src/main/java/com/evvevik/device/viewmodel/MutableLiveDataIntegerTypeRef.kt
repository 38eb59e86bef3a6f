/*
 * Fastjson type token that keeps the full generic type MutableLiveData<Int> at runtime.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataIntegerTypeRef: TypeReference<MutableLiveData<Int>>()
