/*
 * Captures MutableLiveData<Int>, the argument being java.lang.Integer at runtime.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class HealthUserInfoIntLiveDataType : TypeReference<MutableLiveData<Int>>()
