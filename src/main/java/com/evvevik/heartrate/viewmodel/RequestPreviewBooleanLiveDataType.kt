/*
 * Captures MutableLiveData<Boolean?> as a runtime Type for fastjson parsing.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class RequestPreviewBooleanLiveDataType : TypeReference<MutableLiveData<Boolean?>?>()
