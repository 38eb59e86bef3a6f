package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * A fastjson type token for Int, which resolves to java.lang.Integer at runtime.
 */
class CheckAiPlanCourseIntType:TypeReference<@JvmSuppressWildcards Int>()
