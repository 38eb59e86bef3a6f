/*
 * Subclass carrying the MutableLiveData<Boolean> generic type for fastjson type lookups.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataBooleanTypeRef : TypeReference<MutableLiveData<Boolean>>()
