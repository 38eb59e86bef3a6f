package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<String>, whose argument erasure would otherwise drop.
 */
private class MutableLiveDataStringTypeRef : TypeReference<MutableLiveData<String>>()
