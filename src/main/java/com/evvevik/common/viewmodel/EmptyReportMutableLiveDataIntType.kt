/*
 * Captures MutableLiveData<Int> as a fastjson TypeReference with runtime type.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class EmptyReportMutableLiveDataIntType : TypeReference<MutableLiveData<Int>>()
