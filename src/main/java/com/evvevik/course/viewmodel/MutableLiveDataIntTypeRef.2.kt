package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Int>, whose argument erasure would otherwise drop.
 */
private class MutableLiveDataIntTypeRef : TypeReference<MutableLiveData<Int>>()
