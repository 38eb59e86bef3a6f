package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

/**
 * class TypeReference for fastjson MutableLiveData<Int>
 */
class MutableLiveDataIntTypeRef: TypeReference<MutableLiveData<Int>>()
