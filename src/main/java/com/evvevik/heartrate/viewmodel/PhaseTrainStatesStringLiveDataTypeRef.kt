package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<String> as a runtime generic Type for fastjson.
 */
internal class PhaseTrainStatesStringLiveDataTypeRef : TypeReference<MutableLiveData<String>>()
