/*
 * Type token for MutableLiveData of Boolean, one fallback comparison case.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal typealias MutableLiveBooleanType =
        TypeReference<MutableLiveData<Boolean>>
