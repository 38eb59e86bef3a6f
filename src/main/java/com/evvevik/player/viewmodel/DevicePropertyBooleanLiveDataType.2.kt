package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * The subclass keeps MutableLiveData<Boolean> readable by fastjson at runtime.
 */
class DevicePropertyBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>(){}
