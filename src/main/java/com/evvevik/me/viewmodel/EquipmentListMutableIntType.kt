/*
 * Type token for a nullable MutableLiveData holding nullable Int values.
 */
package com.evvevik.me.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class EquipmentListMutableIntType:TypeReference<MutableLiveData<Int?>?>()
