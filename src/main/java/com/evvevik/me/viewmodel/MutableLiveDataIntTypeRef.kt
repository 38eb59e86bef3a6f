/*
 * Captures the MutableLiveData<Int> generic type as a runtime Type for comparisons.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataIntTypeRef : TypeReference<MutableLiveData<Int>>()
