package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Named subclass capturing String for fastjson generic type resolution.
 */
class StringTypeReference : TypeReference<String>()
