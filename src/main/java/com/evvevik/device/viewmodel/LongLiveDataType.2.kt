package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

/**
 * LiveData form of Long; matching it selects the toLong conversion.
 */
internal class LongLiveDataType : TypeReference<MutableLiveData<Long>>()
