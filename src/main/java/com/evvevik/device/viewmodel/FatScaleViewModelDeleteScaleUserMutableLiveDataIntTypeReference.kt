/*
 * Gives fastjson the generic type MutableLiveData<Int> through a TypeReference subclass.
 */
package com.evvevik.device.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class FatScaleViewModelDeleteScaleUserMutableLiveDataIntTypeReference :
	TypeReference<MutableLiveData<Int>>()
