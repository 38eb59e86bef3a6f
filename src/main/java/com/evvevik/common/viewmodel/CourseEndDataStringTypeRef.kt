package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String as a TypeReference so fastjson can resolve it.
 */
class CourseEndDataStringTypeRef : TypeReference<String>() {
}
