/*
 * Captures the MutableLiveData<Long> generic type as a runtime Type for comparisons.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataLongTypeRef : TypeReference<MutableLiveData<Long>>()
