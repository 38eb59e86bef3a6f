/*
 * Subclassing TypeReference keeps MutableLiveData<String> readable at runtime for fastjson.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class UploadUserSexStringLiveDataType : TypeReference<MutableLiveData<String>>()
