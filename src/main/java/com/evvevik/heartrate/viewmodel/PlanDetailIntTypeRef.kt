package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int? for fastjson. At runtime this is the boxed Integer type.
 */
class PlanDetailIntTypeRef : TypeReference<Int?>() {
}
