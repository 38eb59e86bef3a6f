/*
 * Captures MutableLiveData<Boolean> for fastjson; the nullable marks are erased at runtime.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class PowerTestViewModelDataCompensationBooleanLiveDataTypeReference :
    TypeReference<MutableLiveData<Boolean?>?>()
