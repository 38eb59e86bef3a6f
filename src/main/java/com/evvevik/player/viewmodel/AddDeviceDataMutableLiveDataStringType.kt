/*
 * Captures MutableLiveData<String> with its argument kept, for comparison against fastjson types.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class AddDeviceDataMutableLiveDataStringType : TypeReference<MutableLiveData<String>>()
