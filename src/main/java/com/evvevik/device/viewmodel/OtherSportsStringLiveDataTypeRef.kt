package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Matched together with OtherSportsStringTypeRef to keep data text unchanged.
 */
class OtherSportsStringLiveDataTypeRef : TypeReference<MutableLiveData<String>>()
