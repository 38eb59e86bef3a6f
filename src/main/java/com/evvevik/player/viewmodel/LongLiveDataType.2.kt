package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * A match sends the raw data through toLong, and null text gives 0L.
 */
class LongLiveDataType: TypeReference<MutableLiveData<Long>>()
