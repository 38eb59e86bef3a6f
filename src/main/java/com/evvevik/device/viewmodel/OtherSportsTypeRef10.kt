package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Matched together with OtherSportsTypeRef11 to convert data text through toBoolean.
 */
class OtherSportsTypeRef10 : TypeReference<MutableLiveData<Boolean>>()
