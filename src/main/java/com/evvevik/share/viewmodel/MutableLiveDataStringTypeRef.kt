package com.evvevik.share.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Exposes the full MutableLiveData of String type to fastjson parsing calls.
 */
class MutableLiveDataStringTypeRef : TypeReference<MutableLiveData<String>?>()
