package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String, matching the String fallback branch in sportsSettingsHandler.
 */
class TrainingPlanInfoStringTypeRef : TypeReference<String>() {

}
