package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Named subclass capturing Long for fastjson generic type resolution.
 */
class LongTypeReference : TypeReference<Long>()
