/*
 * Captures MutableLiveData<Long?> for fastjson, so the nullable Long argument stays visible at
 * runtime.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class EquipNameLongLiveDataType : TypeReference<MutableLiveData<Long?>>() {

}
