package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * This subclass keeps MutableLiveData<Long> as a runtime type that fastjson can read.
 */
class MutableLiveDataLongTypeRef : TypeReference<MutableLiveData<Long>>() {

}
