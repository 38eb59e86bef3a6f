/*
 * Fastjson type token capturing the generic type MutableLiveData of Long.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class DevicePropertyLongLiveDataType:TypeReference<MutableLiveData<Long>>() {}
