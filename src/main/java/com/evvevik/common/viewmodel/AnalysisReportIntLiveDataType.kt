/*
 * Captures the generic type MutableLiveData<Int> as a fastjson TypeReference subclass.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class AnalysisReportIntLiveDataType : TypeReference<MutableLiveData<Int>>()
