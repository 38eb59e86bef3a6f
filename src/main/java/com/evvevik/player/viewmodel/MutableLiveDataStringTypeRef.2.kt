package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * This subclass keeps MutableLiveData<String> as a runtime type that fastjson can read.
 */
class MutableLiveDataStringTypeRef : TypeReference<MutableLiveData<String>>(){

}
