package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

/**
 * Captures the generic type MutableLiveData<String> as a fastjson TypeReference subclass.
 */
class AnalysisReportStringLiveDataType : TypeReference<MutableLiveData<String>>()
