/*
 * Fastjson type token capturing the generic type MutableLiveData of Int.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class DevicePropertyIntLiveDataType:TypeReference<MutableLiveData<Int>>() {}
