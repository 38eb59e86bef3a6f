package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * The subclass keeps MutableLiveData<Int> readable by fastjson at runtime.
 */
class DevicePropertyIntLiveDataType : TypeReference<MutableLiveData<Int>>(){}
