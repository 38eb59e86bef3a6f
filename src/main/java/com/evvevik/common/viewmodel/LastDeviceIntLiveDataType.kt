/*
 * Captures MutableLiveData<Int> as a fastjson TypeReference, keeping its generic argument.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LastDeviceIntLiveDataType : TypeReference<MutableLiveData<Int>>()
