/*
 * Fastjson type token for MutableLiveData<Boolean>, one case in loadScaleAccount's type switch.
 */
package com.evvevik.device.healthviews

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

class BooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()
