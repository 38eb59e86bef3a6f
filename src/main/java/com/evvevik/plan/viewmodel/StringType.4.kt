package com.evvevik.plan.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for String, compared against the target type when converting data.
 */
class StringType : TypeReference<String>()
