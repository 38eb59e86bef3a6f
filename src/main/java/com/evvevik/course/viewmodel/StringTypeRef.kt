package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String as a fastjson TypeReference for typed JSON parsing.
 */
class StringTypeRef : TypeReference<String>() {}
