package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean, matching the Boolean fallback branch in sportsSettingsHandler.
 */
class TrainingPlanInfoTypeRef11 : TypeReference<Boolean>() {

}
