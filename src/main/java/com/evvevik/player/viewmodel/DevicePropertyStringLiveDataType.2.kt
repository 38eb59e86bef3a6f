package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * The subclass keeps MutableLiveData<String> readable by fastjson at runtime.
 */
class DevicePropertyStringLiveDataType : TypeReference<MutableLiveData<String>>(){}
