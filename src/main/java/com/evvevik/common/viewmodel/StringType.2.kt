package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * This named subclass gives fastjson String as the target type for parsing.
 */
class StringType : TypeReference<String>()
