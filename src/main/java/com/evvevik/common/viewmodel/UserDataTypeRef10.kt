package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps the Boolean argument of MutableLiveData available at runtime.
 */
private class UserDataTypeRef10 : TypeReference<MutableLiveData<Boolean>>()
