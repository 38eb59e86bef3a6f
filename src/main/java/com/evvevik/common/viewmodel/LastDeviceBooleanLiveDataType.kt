/*
 * Captures MutableLiveData<Boolean> as a fastjson TypeReference, keeping its generic argument.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LastDeviceBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()
