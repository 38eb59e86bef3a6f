/*
 * Type token for MutableLiveData<String>, matched in the iotDataListBlock fallback conversion.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class LiveDataStringType : TypeReference<MutableLiveData<String>>()
