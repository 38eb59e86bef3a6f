package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Compared with the target type, it selects the Long conversion of raw text.
 */
class MutableLiveDataLongTypeRef: TypeReference<MutableLiveData<Long>>()
