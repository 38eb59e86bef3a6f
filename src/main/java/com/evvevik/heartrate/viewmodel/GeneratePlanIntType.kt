package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Int 的 TypeReference
 */
class GeneratePlanIntType : TypeReference<Int>()
