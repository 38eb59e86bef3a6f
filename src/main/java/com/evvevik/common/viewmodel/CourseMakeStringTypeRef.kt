package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String, the same type as CourseMakeResultTypeRef and CourseMakeFallbackTypeRef.
 */
class CourseMakeStringTypeRef : TypeReference<String>() { }
