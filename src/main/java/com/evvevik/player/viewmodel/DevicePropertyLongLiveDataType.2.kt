package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * The subclass keeps MutableLiveData<Long> readable by fastjson at runtime.
 */
class DevicePropertyLongLiveDataType : TypeReference<MutableLiveData<Long>>(){}
