/*
 * Fastjson type token capturing Long, the same type as BurnSettlementLongType.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class FinishCoursePlanSportLongTypeRef : TypeReference<Long>() {

}
