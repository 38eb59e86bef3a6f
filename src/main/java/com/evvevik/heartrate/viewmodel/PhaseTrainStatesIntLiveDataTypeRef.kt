package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Int> as a runtime generic Type for fastjson.
 */
internal class PhaseTrainStatesIntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>()
