package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * <p>MessageNumType4
 */
class MessageNumType4 : TypeReference<MutableLiveData<Int>>()
