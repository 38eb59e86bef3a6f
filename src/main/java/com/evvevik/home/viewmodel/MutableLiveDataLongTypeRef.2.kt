package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<Long>, compared when converting raw payloads.
 */
class MutableLiveDataLongTypeRef : TypeReference<MutableLiveData<Long>>() {
}
