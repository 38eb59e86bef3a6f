/*
 * Fastjson type token that keeps MutableLiveData<Boolean> generic type at runtime.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class BooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>()
