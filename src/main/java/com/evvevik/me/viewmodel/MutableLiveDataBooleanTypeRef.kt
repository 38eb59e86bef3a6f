/*
 * Captures the MutableLiveData<Boolean> generic type as a runtime Type for comparisons.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataBooleanTypeRef : TypeReference<MutableLiveData<Boolean>>()
