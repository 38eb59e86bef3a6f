package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean as a TypeReference so fastjson can resolve it.
 */
class CourseEndDataBooleanTypeRef : TypeReference<Boolean>() {
}
