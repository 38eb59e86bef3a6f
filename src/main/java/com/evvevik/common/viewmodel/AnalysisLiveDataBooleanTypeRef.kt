/*
 * Fastjson type token for parsing JSON into a nullable MutableLiveData of Boolean.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class AnalysisLiveDataBooleanTypeRef : TypeReference<MutableLiveData<Boolean>?>()
