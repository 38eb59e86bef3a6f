package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

/**
 * class TypeReference for fastjson MutableLiveData<Long>
 */
class MutableLiveDataLongTypeRef: TypeReference<MutableLiveData<Long>>()
