package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String? for fastjson. Nullability is not part of the runtime type.
 */
class PlanDetailStringTypeRef : TypeReference<String?>() {
}
