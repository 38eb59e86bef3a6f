package com.evvevik.player.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String, seen at runtime as java.lang.String by fastjson.
 */
class StringType : TypeReference<String>()
