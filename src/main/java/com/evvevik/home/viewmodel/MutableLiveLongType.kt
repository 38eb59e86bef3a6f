/*
 * Type token for MutableLiveData of Long, one fallback comparison case.
 */
package com.evvevik.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal typealias MutableLiveLongType =
        TypeReference<MutableLiveData<Long>>
