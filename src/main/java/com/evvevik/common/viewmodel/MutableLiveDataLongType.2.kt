package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Long> so the Long argument survives erasure.
 */
class MutableLiveDataLongType : TypeReference<MutableLiveData<Long>>()
