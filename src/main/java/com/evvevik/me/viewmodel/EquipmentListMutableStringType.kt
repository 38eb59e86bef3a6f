/*
 * Type token for a nullable MutableLiveData holding nullable String values.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class EquipmentListMutableStringType:TypeReference<MutableLiveData<String?>?>()
