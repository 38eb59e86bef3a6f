/*
 * Captures MutableLiveData<String> as a Type, which the label fallback branch compares against.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class CourseLabelStringLiveDataType : TypeReference<MutableLiveData<String>>()
