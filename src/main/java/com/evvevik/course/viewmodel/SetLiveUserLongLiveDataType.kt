/*
 * Type token for MutableLiveData<Long>; Kotlin nullability marks are dropped at runtime.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class SetLiveUserLongLiveDataType:
                TypeReference<MutableLiveData<Long?>?>()
