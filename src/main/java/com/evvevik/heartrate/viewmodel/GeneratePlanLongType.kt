package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Long 的 TypeReference
 */
class GeneratePlanLongType : TypeReference<Long>()
