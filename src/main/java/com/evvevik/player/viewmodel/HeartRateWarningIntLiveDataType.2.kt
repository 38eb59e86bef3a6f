package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps MutableLiveData<Int> whole at runtime; erasure would otherwise drop the Int argument.
 */
class HeartRateWarningIntLiveDataType: TypeReference<MutableLiveData<Int>>()
