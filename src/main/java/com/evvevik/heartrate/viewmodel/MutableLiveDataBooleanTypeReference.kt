/*
 * Fastjson type token for MutableLiveData of Boolean, matched in the course-detail fallback.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal open class MutableLiveDataBooleanTypeReference : TypeReference<MutableLiveData<Boolean>>()
