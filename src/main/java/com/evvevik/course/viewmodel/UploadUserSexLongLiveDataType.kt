/*
 * Subclassing TypeReference keeps MutableLiveData<Long> readable at runtime for fastjson.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class UploadUserSexLongLiveDataType : TypeReference<MutableLiveData<Long>>()
