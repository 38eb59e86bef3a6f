package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * 长整数类型引用（用于泛型类型推断）
 */
class CourseMakeLongTypeRef : TypeReference<Long>()
