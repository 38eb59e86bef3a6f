package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

/**
 * LiveData form of Int; matching it selects the toInt conversion.
 */
internal class IntLiveDataType : TypeReference<MutableLiveData<Int>>()
