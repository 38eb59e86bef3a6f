package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int as a TypeReference so fastjson can resolve it.
 */
class CourseEndDataIntTypeRef : TypeReference<Int>() {
}
