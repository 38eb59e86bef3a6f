package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * MutableLiveData<Long>类型引用
 */
class LiveLongType : TypeReference<MutableLiveData<Long>>()
