package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * <p>MessageNumType6
 */
class MessageNumType6 : TypeReference<MutableLiveData<Long>>()
