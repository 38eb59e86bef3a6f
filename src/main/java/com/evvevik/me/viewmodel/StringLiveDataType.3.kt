package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<String>, matched in the String conversion branch.
 */
class StringLiveDataType : TypeReference<MutableLiveData<String>>() {}
