package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * <p>MessageNumIntLiveDataType
 */
class MessageNumIntLiveDataType : TypeReference<MutableLiveData<Int>>()
