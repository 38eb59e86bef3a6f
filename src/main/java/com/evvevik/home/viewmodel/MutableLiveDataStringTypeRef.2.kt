package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<String>, compared when converting raw payloads.
 */
class MutableLiveDataStringTypeRef : TypeReference<MutableLiveData<String>>() {
}
