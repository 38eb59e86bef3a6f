package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Boolean, compared against the target type when converting data.
 */
class BooleanType : TypeReference<Boolean>()
