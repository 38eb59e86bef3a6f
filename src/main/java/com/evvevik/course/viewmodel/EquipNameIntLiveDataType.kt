/*
 * Captures MutableLiveData<Int> for fastjson, so the Int argument survives erasure when parsing.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class EquipNameIntLiveDataType : TypeReference<MutableLiveData<Int>>() {

}
