/*
 * Captures the type Long as a fastjson TypeReference subclass for typed parsing.
 */
package com.evvevik.heartrate.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures the generic type ApiResponse<String> as a fastjson TypeReference subclass.
 */
class AdjustPlanLongTypeReference : TypeReference<Long>()
