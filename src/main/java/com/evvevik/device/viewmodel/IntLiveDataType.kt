/*
 * Fastjson type token for MutableLiveData<Int>, used in type comparisons.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData

import com.alibaba.fastjson.TypeReference

class IntLiveDataType : TypeReference<MutableLiveData<Int>>()
