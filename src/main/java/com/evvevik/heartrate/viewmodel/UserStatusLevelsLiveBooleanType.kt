/*
 * Captures MutableLiveData<Boolean> as a fastjson TypeReference, so the wrapped type survives
 * erasure.
 */
package com.evvevik.heartrate.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

internal class UserStatusLevelsLiveBooleanType : TypeReference<MutableLiveData<Boolean>>()
