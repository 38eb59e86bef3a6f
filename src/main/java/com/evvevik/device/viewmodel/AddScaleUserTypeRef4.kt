package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Runtime type MutableLiveData<Int>, matched when choosing integer conversion of a value.
 */
class AddScaleUserTypeRef4 : TypeReference<MutableLiveData<Int>>() {}
