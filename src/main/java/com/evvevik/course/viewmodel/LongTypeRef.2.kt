package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures Long as a reflective type for fastjson parsing.
 */
private class LongTypeRef : TypeReference<Long>()
