package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<String>, preserving the String type argument.
 */
class SetClickRefreshTypeRef8 : TypeReference<MutableLiveData<String>>() {}
