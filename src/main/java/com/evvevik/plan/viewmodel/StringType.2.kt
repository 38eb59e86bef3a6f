package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String as a Type; requestDietData compares its parse target against it.
 */
class StringType : TypeReference<String>()
