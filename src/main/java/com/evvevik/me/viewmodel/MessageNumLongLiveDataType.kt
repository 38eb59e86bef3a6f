package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * <p>MessageNumLongLiveDataType
 */
class MessageNumLongLiveDataType : TypeReference<MutableLiveData<Long>>()
