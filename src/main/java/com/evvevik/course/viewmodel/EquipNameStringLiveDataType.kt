/*
 * Captures MutableLiveData<String?> for fastjson, so the nullable String argument survives
 * erasure.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class EquipNameStringLiveDataType : TypeReference<MutableLiveData<String?>>() {

}
