/*
 * The generic superclass carries MutableLiveData<Int> for fastjson to read at runtime.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class PowerTestViewModelUploadUserInfoIntLiveDataType : TypeReference<MutableLiveData<Int>>()
