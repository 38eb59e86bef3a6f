package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean, which fastjson sees as the boxed java.lang.Boolean.
 */
class CourseMakeBooleanTypeRef : TypeReference<Boolean>() { }
