package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Kotlin nullability is not kept at runtime, so this equals MutableLiveData<Boolean>.
 */
class BooleanLiveDataType : TypeReference<MutableLiveData<Boolean?>?>()
