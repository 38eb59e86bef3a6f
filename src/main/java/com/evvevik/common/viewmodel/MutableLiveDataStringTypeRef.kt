/*
 * Subclass carrying the MutableLiveData<String> generic type for fastjson type lookups.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataStringTypeRef : TypeReference<MutableLiveData<String>>()
