/*
 * Type token for MutableLiveData<Integer>; Kotlin nullability marks are dropped at runtime.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class SetLiveUserIntLiveDataType:
                TypeReference<MutableLiveData<Int?>?>()
