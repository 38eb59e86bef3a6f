package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

/**
 * LiveData form of Boolean; matching it selects the toBoolean conversion.
 */
internal class BooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()
