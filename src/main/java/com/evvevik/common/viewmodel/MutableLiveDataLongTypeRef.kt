/*
 * Subclass carrying the MutableLiveData<Long> generic type for fastjson type lookups.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataLongTypeRef : TypeReference<MutableLiveData<Long>>()
