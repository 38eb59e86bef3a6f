package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps the String argument of MutableLiveData available at runtime.
 */
private class UserDataStringLiveDataTypeRef : TypeReference<MutableLiveData<String>>()
