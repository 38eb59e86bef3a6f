/*
 * Captures MutableLiveData<String> as a generic type token for fastjson.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MutableLiveDataStringTypeRef : TypeReference<MutableLiveData<String>>()
