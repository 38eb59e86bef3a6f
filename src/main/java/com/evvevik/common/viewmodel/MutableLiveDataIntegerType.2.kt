package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<Int>, matched against mType to pick toInt conversion.
 */
internal class MutableLiveDataIntegerType : TypeReference<MutableLiveData<Int>>()
