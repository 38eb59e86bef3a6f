package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Matched together with OtherSportsTypeRef9 to keep data text unchanged.
 */
class OtherSportsTypeRef8 : TypeReference<MutableLiveData<String>>()
