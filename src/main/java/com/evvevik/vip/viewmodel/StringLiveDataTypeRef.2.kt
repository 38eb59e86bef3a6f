package com.evvevik.vip.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<String>, matched where the raw text is kept unchanged.
 */
class StringLiveDataTypeRef : TypeReference<MutableLiveData<String>>()
