/*
 * fastjson type token that keeps MutableLiveData<Boolean?> as a runtime generic Type.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class DevicePropertyLiveDataBooleanType : TypeReference<MutableLiveData<Boolean?>>()
