package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Int as a reflective type for fastjson parsing.
 */
private class IntTypeRef : TypeReference<Int>()
