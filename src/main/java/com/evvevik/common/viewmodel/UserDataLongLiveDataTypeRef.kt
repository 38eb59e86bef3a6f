package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps the Long argument of MutableLiveData available at runtime.
 */
private class UserDataLongLiveDataTypeRef : TypeReference<MutableLiveData<Long>>()
