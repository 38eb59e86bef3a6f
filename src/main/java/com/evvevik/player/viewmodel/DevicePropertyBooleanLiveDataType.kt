/*
 * Fastjson type token capturing the generic type MutableLiveData of Boolean.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class DevicePropertyBooleanLiveDataType:TypeReference<MutableLiveData<Boolean>>() {}
