/*
 * Gives fastjson the generic type MutableLiveData<Long> through a TypeReference subclass.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class FatScaleViewModelDeleteScaleUserMutableLiveDataLongTypeReference :
	TypeReference<MutableLiveData<Long>>()
