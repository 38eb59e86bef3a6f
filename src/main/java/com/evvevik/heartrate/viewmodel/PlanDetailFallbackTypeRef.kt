package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference

/**
 * Captures JSONObject, the same type argument as PlanDetailResultTypeRef, for fastjson.
 */
class PlanDetailFallbackTypeRef : TypeReference<JSONObject>() {
}
