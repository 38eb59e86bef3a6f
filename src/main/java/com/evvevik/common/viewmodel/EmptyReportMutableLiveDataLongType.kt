/*
 * Captures MutableLiveData<Long> as a fastjson TypeReference with runtime type.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class EmptyReportMutableLiveDataLongType : TypeReference<MutableLiveData<Long>>()
