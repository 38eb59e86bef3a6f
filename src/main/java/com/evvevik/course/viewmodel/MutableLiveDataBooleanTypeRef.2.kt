package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Boolean>, whose argument erasure would otherwise drop.
 */
private class MutableLiveDataBooleanTypeRef : TypeReference<MutableLiveData<Boolean>>()
