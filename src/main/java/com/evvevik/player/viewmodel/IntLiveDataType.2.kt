package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * A match sends the raw data through toInt, and null text gives 0.
 */
class IntLiveDataType: TypeReference<MutableLiveData<Int>>()
