/*
 * Captures MutableLiveData<Long> as a full generic type for fastjson.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class CourseMakeLiveDataLongTypeRef : TypeReference<MutableLiveData<Long>>()
