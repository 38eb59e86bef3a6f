package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long as a fastjson TypeReference for typed JSON parsing.
 */
class LongTypeRef : TypeReference<Long>() {}
