package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Type token for MutableLiveData<Boolean>, compared when converting raw payloads.
 */
class MutableLiveDataBooleanTypeRef : TypeReference<MutableLiveData<Boolean>>() {
}
