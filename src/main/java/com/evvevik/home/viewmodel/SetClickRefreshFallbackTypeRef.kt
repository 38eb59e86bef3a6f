package com.evvevik.home.viewmodel

import com.alibaba.fastjson.TypeReference

/**
 * Type token for String, the same type as SetClickRefreshResultTypeRef.
 */
class SetClickRefreshFallbackTypeRef : TypeReference<String>() {}
