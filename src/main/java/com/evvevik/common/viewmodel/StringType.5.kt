package com.evvevik.common.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Its type is String; a match returns the data as is, or "".
 */
class StringType : TypeReference<String>()
