package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Boolean as a reflective type for fastjson parsing.
 */
private class BooleanTypeRef : TypeReference<Boolean>()
