/*
 * Type token for MutableLiveData<String>, captured through TypeReference's generic superclass.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class HealthUserInfoStringLiveDataType : TypeReference<MutableLiveData<String>>()
