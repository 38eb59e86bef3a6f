package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<Long>, matched against mType to pick toLong conversion.
 */
internal class MutableLiveDataLongType : TypeReference<MutableLiveData<Long>>()
