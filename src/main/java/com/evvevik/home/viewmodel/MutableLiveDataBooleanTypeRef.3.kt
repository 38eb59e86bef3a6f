package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps the generic argument of MutableLiveData<Boolean> at runtime for fastjson type lookups.
 */
private val MutableLiveDataBooleanTypeRef = object : TypeReference<MutableLiveData<Boolean>>() {}
