/*
 * Captures MutableLiveData<Int> as a fastjson type token through subclassing.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveDataIntegerTypeRef : TypeReference<MutableLiveData<Int>>()
