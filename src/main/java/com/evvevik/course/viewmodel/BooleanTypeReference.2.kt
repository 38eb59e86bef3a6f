package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Named subclass capturing Boolean for fastjson generic type resolution.
 */
class BooleanTypeReference : TypeReference<Boolean>()
