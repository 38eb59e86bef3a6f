/*
 * Subclassing TypeReference keeps MutableLiveData<Boolean> as a runtime type for fastjson.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class GetTestTrainInfoBooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>()
