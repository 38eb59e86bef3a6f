package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Records MutableLiveData<String> in the superclass signature so erasure keeps it.
 */
class LiveDataStringType : TypeReference<MutableLiveData<String>>(){

}
