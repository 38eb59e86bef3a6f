/*
 * Fastjson token for MutableLiveData<Boolean>, checked by requestDietData's Boolean fallback
 * branch.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveDataBooleanType : TypeReference<MutableLiveData<Boolean>>()
