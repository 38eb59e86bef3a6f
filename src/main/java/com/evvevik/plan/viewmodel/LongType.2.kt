package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long as a Type; requestDietData compares its parse target against it.
 */
class LongType : TypeReference<Long>()
