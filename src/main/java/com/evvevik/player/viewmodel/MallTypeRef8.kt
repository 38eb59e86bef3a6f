package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<String>, preserved past erasure by subclassing.
 */
class MallTypeRef8 : TypeReference<MutableLiveData<String>>() {}
