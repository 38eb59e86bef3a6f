package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Keeps the String argument of MutableLiveData visible at runtime through subclassing.
 */
class ClosePhaseCountChangedStringLiveDataType :TypeReference<MutableLiveData<String>>(){
}
