package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

/** MutableLiveData<Int> 对应的 TypeReference，用于获取对应的 Type */
class PayStatusMutableLiveDataIntTypeRef : TypeReference<MutableLiveData<Int>>()
