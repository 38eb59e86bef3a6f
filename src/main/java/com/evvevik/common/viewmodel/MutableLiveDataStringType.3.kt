package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<String>, matched against mType to return text as-is.
 */
internal class MutableLiveDataStringType : TypeReference<MutableLiveData<String>>()
