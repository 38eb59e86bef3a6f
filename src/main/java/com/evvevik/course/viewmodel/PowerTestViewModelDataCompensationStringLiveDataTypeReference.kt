/*
 * Captures MutableLiveData<String> for fastjson; the nullable marks are erased at runtime.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class PowerTestViewModelDataCompensationStringLiveDataTypeReference :
    TypeReference<MutableLiveData<String?>?>()
