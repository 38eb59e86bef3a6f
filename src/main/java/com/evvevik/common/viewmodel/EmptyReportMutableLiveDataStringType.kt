/*
 * Captures MutableLiveData<String> as a fastjson TypeReference with runtime type.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class EmptyReportMutableLiveDataStringType : TypeReference<MutableLiveData<String>>()
