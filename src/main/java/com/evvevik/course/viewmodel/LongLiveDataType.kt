/*
 * Captures MutableLiveData<Long> as a fastjson type, used in type-equality checks.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class LongLiveDataType : TypeReference<MutableLiveData<Long>>()
