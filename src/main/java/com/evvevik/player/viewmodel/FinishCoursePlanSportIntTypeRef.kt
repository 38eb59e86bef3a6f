/*
 * Fastjson type token capturing Int, the same type as BurnSettlementIntType.
 */
package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

class FinishCoursePlanSportIntTypeRef : TypeReference<Int>() {

}
