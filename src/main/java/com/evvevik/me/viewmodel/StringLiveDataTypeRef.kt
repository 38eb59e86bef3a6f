/*
 * Captures MutableLiveData<String> as a full generic type for fastjson.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class StringLiveDataTypeRef : TypeReference<MutableLiveData<String>>()
