package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean as a Type; requestDietData compares its parse target against it.
 */
class BooleanType : TypeReference<Boolean>()
