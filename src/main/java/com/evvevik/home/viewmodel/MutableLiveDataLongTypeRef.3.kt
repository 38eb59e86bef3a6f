package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps the generic argument of MutableLiveData<Long> at runtime for fastjson type lookups.
 */
private val MutableLiveDataLongTypeRef = object : TypeReference<MutableLiveData<Long>>() {}
