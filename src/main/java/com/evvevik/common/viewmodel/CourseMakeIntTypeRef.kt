package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int, which resolves here to the boxed java.lang.Integer.
 */
class CourseMakeIntTypeRef : TypeReference<Int>() { }
