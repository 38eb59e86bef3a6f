package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * A fastjson type token for Long, which resolves to java.lang.Long at runtime.
 */
class CheckAiPlanCourseLongType:TypeReference<@JvmSuppressWildcards Long>()
