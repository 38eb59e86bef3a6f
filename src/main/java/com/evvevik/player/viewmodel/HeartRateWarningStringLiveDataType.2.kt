package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<String> with its String argument available through reflection at runtime.
 */
class HeartRateWarningStringLiveDataType: TypeReference<MutableLiveData<String>>()
