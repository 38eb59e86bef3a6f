/*
 * The generic superclass carries MutableLiveData<String> for fastjson to read at runtime.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class PowerTestViewModelUploadUserInfoStringLiveDataType : TypeReference<MutableLiveData<String>>()
