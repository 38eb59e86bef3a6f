/*
 * Captures MutableLiveData<Long>, which the parser matches for the Long conversion branch.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveDataLongTypeRef : TypeReference<MutableLiveData<Long>>()
