package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * String? maps to java.lang.String, so it captures the same type as MutableLiveData<String>.
 */
class MutableLiveDataStringType : TypeReference<MutableLiveData<String?>>()
