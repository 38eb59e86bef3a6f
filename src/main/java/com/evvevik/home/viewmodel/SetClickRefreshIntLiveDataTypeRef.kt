/*
 * Captures MutableLiveData<Int>, whose argument is java.lang.Integer at runtime.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class SetClickRefreshIntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>() {}
