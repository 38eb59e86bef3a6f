package com.evvevik.course.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Its String type selects the raw-text fallback, where null data gives an empty string.
 */
class StringType : TypeReference<String>()
