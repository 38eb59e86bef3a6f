package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Boolean? maps to java.lang.Boolean, the same type the non-null version captures.
 */
class MutableLiveDataBooleanType : TypeReference<MutableLiveData<Boolean?>>()
