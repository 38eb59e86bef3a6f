/*
 * Type token for MutableLiveData<String>, captured by subclassing TypeReference.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class SetClickRefreshStringLiveDataTypeRef : TypeReference<MutableLiveData<String>>() {}
