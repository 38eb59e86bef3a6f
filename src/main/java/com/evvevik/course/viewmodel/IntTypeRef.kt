package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int as a fastjson TypeReference for typed JSON parsing.
 */
class IntTypeRef : TypeReference<Int>() {}
