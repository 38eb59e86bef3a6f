/*
 * Captures MutableLiveData<Int> as a fastjson TypeReference, keeping the Int argument at runtime.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class UserStatusLevelsLiveIntType : TypeReference<MutableLiveData<Int>>()
