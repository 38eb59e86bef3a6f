package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * This captures String too, so its type equals FinishCoursePlanSportResultTypeRef's.
 */
class FinishCoursePlanSportFallbackTypeRef : TypeReference<String>() {

}
