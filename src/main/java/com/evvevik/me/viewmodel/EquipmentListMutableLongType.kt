/*
 * Type token for a nullable MutableLiveData holding nullable Long values.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class EquipmentListMutableLongType:TypeReference<MutableLiveData<Long?>?>()
