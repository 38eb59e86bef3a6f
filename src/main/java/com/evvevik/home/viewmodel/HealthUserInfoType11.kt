package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean, matched in requestCourseMake by the toBoolean() branch, default false.
 */
class HealthUserInfoType11 : TypeReference<Boolean>()
