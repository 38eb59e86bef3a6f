/*
 * Fastjson token for MutableLiveData<String>, checked by requestDietData's String fallback branch.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveDataStringType : TypeReference<MutableLiveData<String>>()
