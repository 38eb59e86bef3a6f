/*
 * Fastjson type token for MutableLiveData<Int>, one case in loadScaleAccount's type switch.
 */
package com.evvevik.device.healthviews

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

class IntLiveDataType : TypeReference<MutableLiveData<Int>>()
