package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Matches Int check types, picking the toInt branch with 0 default.
 */
class IntTypeRef : TypeReference<Int>()
