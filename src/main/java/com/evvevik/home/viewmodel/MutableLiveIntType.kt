/*
 * Type token for MutableLiveData of Int, one fallback comparison case.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal typealias MutableLiveIntType =
        TypeReference<MutableLiveData<Int>>
