package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * The subclass keeps the Boolean target available at runtime for fastjson type lookups.
 */
class BooleanTypeRef : TypeReference<Boolean>()
