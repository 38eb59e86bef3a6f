package com.evvevik.share.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Holds the generic MutableLiveData of Int type for fastjson at runtime.
 */
class MutableLiveDataIntTypeRef : TypeReference<MutableLiveData<Int>?>()
