/*
 * Captures MutableLiveData<String>, which the parser matches for the String conversion branch.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveDataStringTypeRef : TypeReference<MutableLiveData<String>>()
