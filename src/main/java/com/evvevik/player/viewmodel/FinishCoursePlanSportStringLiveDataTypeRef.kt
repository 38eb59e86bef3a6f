/*
 * Captures MutableLiveData<String> for fastjson, keeping its String argument despite erasure.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class FinishCoursePlanSportStringLiveDataTypeRef : TypeReference<MutableLiveData<String>>() {

}
