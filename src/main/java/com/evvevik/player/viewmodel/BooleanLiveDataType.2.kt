package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * A match sends the raw data through toBoolean, and null text gives false.
 */
class BooleanLiveDataType: TypeReference<MutableLiveData<Boolean>>()
