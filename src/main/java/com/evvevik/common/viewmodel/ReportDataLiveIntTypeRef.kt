package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Int> with the argument erasure would drop.
 */
class ReportDataLiveIntTypeRef : TypeReference<MutableLiveData<Int>>()
