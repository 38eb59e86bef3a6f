package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String as a reflective type for fastjson parsing.
 */
private class StringTypeRef : TypeReference<String>()
