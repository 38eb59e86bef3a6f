package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * <p>MessageNumType10
 */
class MessageNumType10 : TypeReference<MutableLiveData<Boolean>>()
