/*
 * Captures MutableLiveData<Integer> for fastjson; nullability is not kept at runtime.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class PowerTestViewModelDataCompensationIntLiveDataTypeReference : TypeReference<MutableLiveData<Int?>?>()
