package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Matched together with OtherSportsTypeRef7 to convert data text through toLong.
 */
class OtherSportsTypeRef6 : TypeReference<MutableLiveData<Long>>()
