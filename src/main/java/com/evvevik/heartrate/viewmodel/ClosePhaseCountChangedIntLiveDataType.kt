package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Preserves the MutableLiveData<Int> generic argument for runtime type comparison or parsing.
 */
class ClosePhaseCountChangedIntLiveDataType :TypeReference<MutableLiveData<Int>>(){
}
