/*
 * Captures MutableLiveData<Long> as a Type, which the label fallback branch compares against.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class CourseLabelLongLiveDataType : TypeReference<MutableLiveData<Long>>()
