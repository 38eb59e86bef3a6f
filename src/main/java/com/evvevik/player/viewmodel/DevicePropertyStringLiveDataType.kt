/*
 * Fastjson type token capturing the generic type MutableLiveData of String.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class DevicePropertyStringLiveDataType:TypeReference<MutableLiveData<String>>() {}
