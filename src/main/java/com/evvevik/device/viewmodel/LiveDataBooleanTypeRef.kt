/*
 * Captures MutableLiveData<Boolean>, which the parser matches for the Boolean conversion branch.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveDataBooleanTypeRef : TypeReference<MutableLiveData<Boolean>>()
