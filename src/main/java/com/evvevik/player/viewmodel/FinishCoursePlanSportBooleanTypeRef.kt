/*
 * Fastjson type token capturing Boolean, the same type as BurnSettlementBooleanType.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class FinishCoursePlanSportBooleanTypeRef : TypeReference<Boolean>() {

}
