/*
 * Type token for MutableLiveData<Boolean>; Kotlin nullability marks are dropped at runtime.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class SetLiveUserBooleanLiveDataType:
                TypeReference<MutableLiveData<Boolean?>?>()
