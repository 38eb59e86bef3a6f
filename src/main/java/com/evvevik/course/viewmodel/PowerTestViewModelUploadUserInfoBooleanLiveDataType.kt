/*
 * The generic superclass carries MutableLiveData<Boolean> for fastjson to read at runtime.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class PowerTestViewModelUploadUserInfoBooleanLiveDataType : TypeReference<MutableLiveData<Boolean>>()
