package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Long, compared against the target type when converting data.
 */
class LongType : TypeReference<Long>()
