/*
 * Captures the MutableLiveData<String> generic type as a runtime Type for comparisons.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataStringTypeRef : TypeReference<MutableLiveData<String>>()
