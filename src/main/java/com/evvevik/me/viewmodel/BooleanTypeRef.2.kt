package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Matches Boolean check types, picking the toBoolean branch with false default.
 */
class BooleanTypeRef : TypeReference<Boolean>()
