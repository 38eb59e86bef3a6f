package com.evvevik.me.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Matches String check types, returning data as text, "" when null.
 */
class StringTypeRef : TypeReference<String>()
