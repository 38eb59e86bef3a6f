/*
 * Fastjson type token for MutableLiveData<String>, one case in loadScaleAccount's type switch.
 */
package com.evvevik.device.healthviews

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

class StringLiveDataType: TypeReference<MutableLiveData<String>>()
