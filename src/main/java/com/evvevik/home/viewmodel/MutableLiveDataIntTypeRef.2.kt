package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<Int>, compared when converting raw payloads.
 */
class MutableLiveDataIntTypeRef : TypeReference<MutableLiveData<Int>>() {
}
