package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Long> as a runtime generic Type for fastjson.
 */
internal class PhaseTrainStatesLongLiveDataTypeRef : TypeReference<MutableLiveData<Long>>()
