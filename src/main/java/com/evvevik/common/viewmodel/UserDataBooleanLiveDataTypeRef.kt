package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps the Boolean argument of MutableLiveData available at runtime.
 */
private class UserDataBooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>()
