/*
 * Subclass carrying the MutableLiveData<Int> generic type for fastjson type lookups.
 */
package com.evvevik.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataIntTypeRef : TypeReference<MutableLiveData<Int>>()
