package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean? for fastjson. At runtime this is the boxed Boolean type.
 */
class PlanDetailBooleanTypeRef : TypeReference<Boolean?>() {
}
