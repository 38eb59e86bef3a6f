package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * <p>MessageNumBooleanLiveDataType
 */
class MessageNumBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()
