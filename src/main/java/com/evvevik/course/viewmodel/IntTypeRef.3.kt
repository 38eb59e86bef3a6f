package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * The subclass keeps the Int target available at runtime for fastjson type lookups.
 */
class IntTypeRef : TypeReference<Int>()
