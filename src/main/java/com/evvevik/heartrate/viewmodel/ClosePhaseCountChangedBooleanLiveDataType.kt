package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Preserves MutableLiveData<Boolean> type information that a plain class literal cannot express.
 */
class ClosePhaseCountChangedBooleanLiveDataType :TypeReference<MutableLiveData<Boolean>>(){
}
