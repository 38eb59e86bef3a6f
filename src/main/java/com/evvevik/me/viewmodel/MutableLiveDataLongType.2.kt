package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Long? maps to java.lang.Long, so it captures the same type as MutableLiveData<Long>.
 */
class MutableLiveDataLongType : TypeReference<MutableLiveData<Long?>>()
