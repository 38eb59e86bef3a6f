package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Boolean 的 TypeReference
 */
class GeneratePlanBooleanType : TypeReference<Boolean>()
