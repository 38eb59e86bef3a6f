package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * A fastjson type token for Boolean, which resolves to java.lang.Boolean at runtime.
 */
class CheckAiPlanCourseBooleanType:TypeReference<@JvmSuppressWildcards Boolean>()
