package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Matched together with OtherSportsBooleanTypeRef to convert data text through toBoolean.
 */
class OtherSportsBooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>()
