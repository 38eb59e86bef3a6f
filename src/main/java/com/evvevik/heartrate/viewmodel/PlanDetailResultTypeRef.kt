package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference

/**
 * Captures JSONObject as a fastjson target type through a named subclass.
 */
class PlanDetailResultTypeRef : TypeReference<JSONObject>() {

}
