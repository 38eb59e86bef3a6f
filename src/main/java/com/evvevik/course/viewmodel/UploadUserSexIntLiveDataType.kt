/*
 * Subclass of TypeReference preserving MutableLiveData<Int> as a runtime type for fastjson.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class UploadUserSexIntLiveDataType : TypeReference<MutableLiveData<Int>>()
