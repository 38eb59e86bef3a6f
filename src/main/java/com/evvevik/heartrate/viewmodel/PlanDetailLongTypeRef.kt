package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long? for fastjson. At runtime this is the boxed Long type.
 */
class PlanDetailLongTypeRef : TypeReference<Long?>() {

}
