/*
 * Keeps MutableLiveData<Int> as a runtime type for fastjson through subclassing TypeReference.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class PowerTestViewModelUploadQuestionInfoIntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>()
