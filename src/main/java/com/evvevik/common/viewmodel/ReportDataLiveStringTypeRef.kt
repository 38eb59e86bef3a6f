package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<String> with the argument erasure would drop.
 */
class ReportDataLiveStringTypeRef : TypeReference<MutableLiveData<String>>()
