package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int, matching the Int fallback branch in sportsSettingsHandler.
 */
class TrainingPlanInfoIntTypeRef : TypeReference<Int>() {

}
