package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Long> with the argument erasure would drop.
 */
class ReportDataLiveLongTypeRef : TypeReference<MutableLiveData<Long>>()
