package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps the Int argument of MutableLiveData available at runtime.
 */
private class UserDataIntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>()
