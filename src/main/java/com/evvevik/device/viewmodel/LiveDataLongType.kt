/*
 * Type token for MutableLiveData<Long>, matched in the iotDataListBlock fallback conversion.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class LiveDataLongType : TypeReference<MutableLiveData<Long>>()
