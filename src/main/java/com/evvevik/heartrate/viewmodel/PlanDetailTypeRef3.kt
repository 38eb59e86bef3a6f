package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference

/**
 * Captures JSONObject, the same type argument as PlanDetailTypeRef2, for fastjson.
 */
class PlanDetailTypeRef3 : TypeReference<JSONObject>() {
}
