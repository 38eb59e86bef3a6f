/*
 * Captures MutableLiveData<Int>, which the parser matches for the Int conversion branch.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveDataIntegerTypeRef : TypeReference<MutableLiveData<Int>>()
