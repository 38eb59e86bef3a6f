package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps the generic argument of MutableLiveData<String> at runtime for fastjson type lookups.
 */
private val MutableLiveDataStringTypeRef = object : TypeReference<MutableLiveData<String>>() {}
