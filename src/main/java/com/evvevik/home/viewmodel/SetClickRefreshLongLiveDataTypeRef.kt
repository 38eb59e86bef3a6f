/*
 * Keeps MutableLiveData<Long> as a parameterized Type for fastjson despite erasure.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class SetClickRefreshLongLiveDataTypeRef : TypeReference<MutableLiveData<Long>>() {}
