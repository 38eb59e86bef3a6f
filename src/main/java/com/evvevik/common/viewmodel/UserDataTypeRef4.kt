package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps the Int argument of MutableLiveData available at runtime.
 */
private class UserDataTypeRef4 : TypeReference<MutableLiveData<Int>>()
