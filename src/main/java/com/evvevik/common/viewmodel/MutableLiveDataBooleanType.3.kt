package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<Boolean>, matched against mType to pick a Boolean conversion.
 */
internal class MutableLiveDataBooleanType : TypeReference<MutableLiveData<Boolean>>()
