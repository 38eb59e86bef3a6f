/*
 * Fastjson type token with the same captured type as BurnSettlementBooleanLiveDataType.
 */
package com.evvevik.player.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.TypeReference

class FinishCoursePlanSportBooleanLiveDataTypeRef : TypeReference<MutableLiveData<Boolean>>() {

}
