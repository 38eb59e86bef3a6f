package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<Int>, matched in the Int conversion branch.
 */
class IntLiveDataType : TypeReference<MutableLiveData<Int>>() {}
