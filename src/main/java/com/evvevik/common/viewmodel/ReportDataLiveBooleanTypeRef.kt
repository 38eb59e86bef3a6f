package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures MutableLiveData<Boolean> with the argument erasure would drop.
 */
class ReportDataLiveBooleanTypeRef : TypeReference<MutableLiveData<Boolean>>()
