/*
 * Fastjson type token with the same captured type as BurnSettlementIntLiveDataType.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class FinishCoursePlanSportIntLiveDataTypeRef : TypeReference<MutableLiveData<Int>>() {

}
