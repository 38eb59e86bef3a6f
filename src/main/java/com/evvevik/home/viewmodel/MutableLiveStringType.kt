/*
 * Type token for MutableLiveData of String, one fallback comparison case.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal typealias MutableLiveStringType =
        TypeReference<MutableLiveData<String>>
