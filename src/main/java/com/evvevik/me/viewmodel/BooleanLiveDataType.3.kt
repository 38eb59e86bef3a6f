package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<Boolean>, matched in the Boolean conversion branch.
 */
class BooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>() {}
