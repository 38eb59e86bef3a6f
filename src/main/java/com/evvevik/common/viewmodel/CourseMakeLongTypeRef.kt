package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long, which fastjson sees as the boxed java.lang.Long.
 */
class CourseMakeLongTypeRef : TypeReference<Long>() { }
