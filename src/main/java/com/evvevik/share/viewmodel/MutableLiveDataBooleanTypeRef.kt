package com.evvevik.share.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData of Boolean as a full generic type for fastjson.
 */
class MutableLiveDataBooleanTypeRef : TypeReference<MutableLiveData<Boolean>?>()
