package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Matched together with OtherSportsIntTypeRef to convert data text through toInt.
 */
class OtherSportsIntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>()
