/*
 * Type token for a `MutableLiveData` holding a nullable Boolean value.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class CourseDetailBooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean?>?>() {
}
