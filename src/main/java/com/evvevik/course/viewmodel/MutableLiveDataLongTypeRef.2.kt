package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Long>, whose argument erasure would otherwise drop.
 */
private class MutableLiveDataLongTypeRef : TypeReference<MutableLiveData<Long>>()
