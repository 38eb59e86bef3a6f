package com.evvevik.share.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Gives fastjson the nullable Long type, captured by subclassing TypeReference.
 */
class LongTypeRef : TypeReference<Long?>()
