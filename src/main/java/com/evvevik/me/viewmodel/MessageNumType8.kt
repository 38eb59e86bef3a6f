package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * <p>MessageNumType8
 */
class MessageNumType8 : TypeReference<MutableLiveData<String>>()
