package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * The subclass keeps the Long target available at runtime for fastjson type lookups.
 */
class LongTypeRef : TypeReference<Long>()
