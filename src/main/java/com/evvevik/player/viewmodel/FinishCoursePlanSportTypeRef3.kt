package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * This captures String too, so its type equals FinishCoursePlanSportTypeRef2's.
 */
class FinishCoursePlanSportTypeRef3 : TypeReference<String>() {

}
