/*
 * Captures MutableLiveData<Long> through the generic superclass so fastjson can parse it.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class GetTestTrainInfoLongLiveDataTypeRef : TypeReference<MutableLiveData<Long>>()
