/*
 * Subclass of TypeReference preserving MutableLiveData<Boolean> as a runtime type for fastjson.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class UploadUserSexBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()
