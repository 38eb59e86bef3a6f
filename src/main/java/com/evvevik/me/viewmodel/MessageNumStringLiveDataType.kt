package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * <p>MessageNumStringLiveDataType
 */
class MessageNumStringLiveDataType : TypeReference<MutableLiveData<String>>()
