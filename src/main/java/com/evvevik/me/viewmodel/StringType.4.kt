package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Compared against the target type to select String conversion, with an empty string for null.
 */
class StringType : TypeReference<String>()
