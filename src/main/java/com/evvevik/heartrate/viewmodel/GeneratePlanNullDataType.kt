package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * 空数据 TypeReference
 */
class GeneratePlanNullDataType : TypeReference<Boolean>()
