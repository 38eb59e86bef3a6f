package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps the generic argument of MutableLiveData<Int> at runtime for fastjson type lookups.
 */
private val MutableLiveDataIntTypeRef = object : TypeReference<MutableLiveData<Int>>() {}
