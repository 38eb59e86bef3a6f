package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Matched together with OtherSportsLongTypeRef to convert data text through toLong.
 */
class OtherSportsLongLiveDataTypeRef : TypeReference<MutableLiveData<Long>>()
