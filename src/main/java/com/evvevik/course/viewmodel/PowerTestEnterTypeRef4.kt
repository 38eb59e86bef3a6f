package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Int>, whose type argument would otherwise be erased at runtime.
 */
private class PowerTestEnterTypeRef4 : TypeReference<MutableLiveData<Int>>()
