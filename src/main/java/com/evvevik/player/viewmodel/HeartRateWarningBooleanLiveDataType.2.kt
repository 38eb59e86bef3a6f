package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<Boolean> with its type argument available through reflection at runtime.
 */
class HeartRateWarningBooleanLiveDataType: TypeReference<MutableLiveData<Boolean>>()
