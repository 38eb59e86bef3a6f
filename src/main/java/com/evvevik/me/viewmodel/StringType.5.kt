package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Captures String as a runtime type; StringValueType resolves to the same type.
 */
class StringType : TypeReference<String>()
