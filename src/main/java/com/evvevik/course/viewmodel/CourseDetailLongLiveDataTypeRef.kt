/*
 * Type token for a `MutableLiveData` holding a nullable Long value.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class CourseDetailLongLiveDataTypeRef : TypeReference<MutableLiveData<Long?>?>() {
}
