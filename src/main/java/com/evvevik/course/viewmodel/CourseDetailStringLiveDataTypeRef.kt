/*
 * Type token for a `MutableLiveData` holding a nullable String value.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class CourseDetailStringLiveDataTypeRef : TypeReference<MutableLiveData<String?>?>() {
}
