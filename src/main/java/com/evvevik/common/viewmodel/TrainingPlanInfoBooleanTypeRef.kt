package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean, matching the Boolean fallback branch in sportsSettingsHandler.
 */
class TrainingPlanInfoBooleanTypeRef : TypeReference<Boolean>() {

}
