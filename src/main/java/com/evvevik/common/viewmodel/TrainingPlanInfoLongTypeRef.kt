package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long, matching the Long fallback branch in sportsSettingsHandler.
 */
class TrainingPlanInfoLongTypeRef : TypeReference<Long>() {

}
