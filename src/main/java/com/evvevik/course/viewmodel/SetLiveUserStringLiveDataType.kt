/*
 * Type token for MutableLiveData<String>; Kotlin nullability marks are dropped at runtime.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class SetLiveUserStringLiveDataType:
                TypeReference<MutableLiveData<String?>?>()
