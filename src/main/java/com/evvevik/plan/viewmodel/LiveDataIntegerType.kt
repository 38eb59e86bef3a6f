/*
 * Fastjson token for MutableLiveData<Int>, checked by requestDietData's integer fallback branch.
 */
package com.evvevik.plan.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LiveDataIntegerType : TypeReference<MutableLiveData<Int>>()
