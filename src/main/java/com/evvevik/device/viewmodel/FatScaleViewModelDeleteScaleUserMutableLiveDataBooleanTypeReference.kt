/*
 * Gives fastjson the generic type MutableLiveData<Boolean> through a TypeReference subclass.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class FatScaleViewModelDeleteScaleUserMutableLiveDataBooleanTypeReference :
	TypeReference<MutableLiveData<Boolean>>()
