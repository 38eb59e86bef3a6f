/*
 * Keeps MutableLiveData<Boolean> as a parameterized Type through a fastjson TypeReference
 * subclass.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class HealthUserInfoBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()
