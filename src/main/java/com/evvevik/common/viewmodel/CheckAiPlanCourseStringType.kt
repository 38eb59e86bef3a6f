package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * A fastjson type token for String, captured through subclassing so it survives erasure.
 */
class CheckAiPlanCourseStringType:TypeReference<@JvmSuppressWildcards String>()
