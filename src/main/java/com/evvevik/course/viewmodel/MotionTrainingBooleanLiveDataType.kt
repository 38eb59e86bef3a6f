/*
 * Captures MutableLiveData<Boolean> as a Type, which the course-page fallback branch compares
 * against.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class MotionTrainingBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()
