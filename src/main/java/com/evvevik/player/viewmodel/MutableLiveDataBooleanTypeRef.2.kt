package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * This subclass keeps MutableLiveData<Boolean> as a runtime type that fastjson can read.
 */
class MutableLiveDataBooleanTypeRef : TypeReference<MutableLiveData<Boolean>>() {
}
