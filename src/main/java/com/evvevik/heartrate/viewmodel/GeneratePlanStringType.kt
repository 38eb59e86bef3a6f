package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * String 的TypeReference
 */
class GeneratePlanStringType : TypeReference<String>()
