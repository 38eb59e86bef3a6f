package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * TypeReference
 */
class GeneratePlanFlagType : TypeReference<Boolean>()
