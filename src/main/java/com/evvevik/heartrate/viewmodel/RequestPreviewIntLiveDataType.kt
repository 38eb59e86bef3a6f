/*
 * Captures MutableLiveData<Int?> as a runtime Type for fastjson parsing.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class RequestPreviewIntLiveDataType : TypeReference<MutableLiveData<Int?>?>()
