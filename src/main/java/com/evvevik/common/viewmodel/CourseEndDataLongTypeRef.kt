package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long as a TypeReference so fastjson can resolve it.
 */
class CourseEndDataLongTypeRef : TypeReference<Long>() {
}
