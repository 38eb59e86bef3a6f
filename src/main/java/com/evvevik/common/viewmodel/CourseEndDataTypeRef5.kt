package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int as a TypeReference so fastjson can resolve it.
 */
class CourseEndDataTypeRef5 : TypeReference<Int>() {
}
