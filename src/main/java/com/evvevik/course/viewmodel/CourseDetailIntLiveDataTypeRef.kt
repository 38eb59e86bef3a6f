/*
 * Type token for a `MutableLiveData` holding a nullable Int value.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class CourseDetailIntLiveDataTypeRef : TypeReference<MutableLiveData<Int?>?>() {
}
