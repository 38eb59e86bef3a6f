/*
 * Type token for a nullable MutableLiveData holding nullable Boolean values.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class EquipmentListMutableBooleanType:TypeReference<MutableLiveData<Boolean?>?>()
