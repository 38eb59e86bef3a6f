package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<Long>, matched in the Long conversion branch.
 */
class LongLiveDataType : TypeReference<MutableLiveData<Long>>() {}
