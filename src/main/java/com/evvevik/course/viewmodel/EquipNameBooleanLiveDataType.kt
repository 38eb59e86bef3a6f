/*
 * Captures MutableLiveData<Boolean?> as a fastjson type, so its nullable Boolean argument stays
 * visible at runtime.
 */
package com.evvevik.course.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class EquipNameBooleanLiveDataType : TypeReference<MutableLiveData<Boolean?>>() {

}
