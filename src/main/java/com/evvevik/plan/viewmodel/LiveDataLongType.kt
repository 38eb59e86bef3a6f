/*
 * Fastjson token for MutableLiveData<Long>, checked by requestDietData's Long fallback branch.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveDataLongType : TypeReference<MutableLiveData<Long>>()
