package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for Int, compared against the target type when converting data.
 */
class IntType : TypeReference<Int>()
