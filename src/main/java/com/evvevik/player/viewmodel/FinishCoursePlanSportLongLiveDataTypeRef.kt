/*
 * Fastjson type token with the same captured type as BurnSettlementLongLiveDataType.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class FinishCoursePlanSportLongLiveDataTypeRef : TypeReference<MutableLiveData<Long>>() {

}
