package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<Long> intact at runtime, which a plain class literal cannot express.
 */
class HeartRateWarningLongLiveDataType: TypeReference<MutableLiveData<Long>>()
