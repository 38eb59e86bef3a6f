/*
 * The generic superclass carries MutableLiveData<Long> for fastjson to read at runtime.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class PowerTestViewModelUploadUserInfoLongLiveDataType : TypeReference<MutableLiveData<Long>>()
