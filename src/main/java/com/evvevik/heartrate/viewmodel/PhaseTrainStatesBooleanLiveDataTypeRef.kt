package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Boolean> as a runtime generic Type for fastjson.
 */
internal class PhaseTrainStatesBooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>()
