package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Matched together with OtherSportsTypeRef5 to convert data text through toInt.
 */
class OtherSportsTypeRef4 : TypeReference<MutableLiveData<Int>>()
