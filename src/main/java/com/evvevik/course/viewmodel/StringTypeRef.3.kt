package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * The subclass keeps the String target available at runtime for fastjson type lookups.
 */
class StringTypeRef : TypeReference<String>()
