/*
 * Fastjson type token that keeps MutableLiveData<Int> generic type at runtime.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

private class IntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>()
